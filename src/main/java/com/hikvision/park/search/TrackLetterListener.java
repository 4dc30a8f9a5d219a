/*
 * When the letter track reports a letter, scrolls the fragment's city RecyclerView to the index
 * that the CityListAdapter gives for that letter.
 */
package com.hikvision.park.search;

import com.hikvision.common.widget.MyTrackView;

class TrackLetterListener implements MyTrackView.OnTrackListener {
    final SearchFragment fragment;

    TrackLetterListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getTrackLetter(String letter) {
        CityListAdapter adapter = (CityListAdapter) fragment.cityRecyclerView.getAdapter();
        // A null adapter skips the lookup entirely.
        if (null != adapter) {
            int position = adapter.indexOfCity(letter);
            // Negative indexes are skipped, so the list scrolls only to an index of 0 or more.
            if (position >= 0) {
                fragment.cityRecyclerView.scrollToPosition(position);
            }
        }
    }
}
