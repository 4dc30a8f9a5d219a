/*
 * Scrolls the city list to the first row whose content equals the letter picked on the track. It
 * does nothing before the list is shown or when no row matches.
 */
package com.hikvision.park.setting.offlinemap.citylist;

import com.hikvision.common.widget.MyTrackView;

class TrackLetterListener implements MyTrackView.OnTrackListener {

    final OfflineMapCityListFragment fragment;

    TrackLetterListener(OfflineMapCityListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getTrackLetter(String letter) {
        CityListAdapter adapterIndex = (CityListAdapter)
                fragment.recyclerView.getAdapter();
        if (null == adapterIndex) {
            return;
        }
        int pos = adapterIndex.findPositionByName(letter);
        if (pos >= 0) {
            fragment.recyclerView.scrollToPosition(pos);
        }
    }
}
