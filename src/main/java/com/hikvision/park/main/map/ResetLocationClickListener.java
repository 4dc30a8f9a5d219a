/*
 * Forwards taps on the reset-location button to the fragment, which moves the map back to the
 * user's position.
 */
package com.hikvision.park.main.map;

import android.view.View;

class ResetLocationClickListener implements View.OnClickListener {

    final MapNearbyFragment fragment;

    ResetLocationClickListener(MapNearbyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onResetLocation();
    }
}
