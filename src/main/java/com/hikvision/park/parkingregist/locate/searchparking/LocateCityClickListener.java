/*
 * Selects the located city by passing -1 to selectCity, which chooseCity treats as the located
 * city rather than a list index.
 */
package com.hikvision.park.parkingregist.locate.searchparking;

import android.view.View;

class LocateCityClickListener implements View.OnClickListener {
  final SearchParkingFragment fragment;

  LocateCityClickListener(final SearchParkingFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    fragment.selectCity(-1);
  }
}
