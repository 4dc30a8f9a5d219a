/*
 * Forwards a tap on a city row to SearchParkingFragment.selectCity. It passes the row's layout
 * position as the index into the presenter's city list. Long presses do nothing.
 */
package com.hikvision.park.parkingregist.locate.searchparking;

import android.databinding.ViewDataBinding;

import com.hikvision.common.base.RecyclerViewAdapter;

class CityItemClickListener implements RecyclerViewAdapter.OnItemClickListener {
  final SearchParkingFragment fragment;

  CityItemClickListener(final SearchParkingFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(ViewDataBinding binding, int layoutPosition) {
    fragment.selectCity(layoutPosition);
  }

  @Override
  public void onLongItemClick(ViewDataBinding binding, int layoutPosition) {

  }
}
