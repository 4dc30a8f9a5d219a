/*
 * Forwards taps on the park-list button to the fragment, which opens the full list of loaded
 * parks.
 */
package com.hikvision.park.main.map;

import android.view.View;

class ParkingListClickListener implements View.OnClickListener {

    final MapNearbyFragment fragment;

    ParkingListClickListener(MapNearbyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onParkingListClick();
    }
}
