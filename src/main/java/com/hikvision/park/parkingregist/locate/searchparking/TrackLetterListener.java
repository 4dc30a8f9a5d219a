/*
 * Scrolls the city list to the position indexOfCity returns for a letter picked on the track bar.
 * The adapter is null before showCityList has run, and a negative index means no match, so nothing
 * scrolls in either case.
 */
package com.hikvision.park.parkingregist.locate.searchparking;

import com.hikvision.common.widget.MyTrackView;
import com.hikvision.park.search.CityListAdapter;

class TrackLetterListener implements MyTrackView.OnTrackListener {
  final SearchParkingFragment fragment;

  TrackLetterListener(final SearchParkingFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void getTrackLetter(String letter) {
    CityListAdapter cityListAdapter = (CityListAdapter) fragment.cityRecyclerView.getAdapter();
    if (cityListAdapter != null) {
      int cityIndex = cityListAdapter.indexOfCity(letter);
      if (cityIndex >= 0) {
        fragment.cityRecyclerView.scrollToPosition(cityIndex);
      }
    }
  }
}
