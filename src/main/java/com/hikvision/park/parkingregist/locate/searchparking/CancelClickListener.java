/*
 * Click handler for the cancel text that closes the whole hosting activity by calling finish on
 * the fragment's activity.
 */
package com.hikvision.park.parkingregist.locate.searchparking;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
  final SearchParkingFragment fragment;

  CancelClickListener(final SearchParkingFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    fragment.getActivity().finish();
  }
}
