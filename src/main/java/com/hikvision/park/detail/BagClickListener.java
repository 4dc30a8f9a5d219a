/*
 * Forwards each click to the fragment's presenter field, which must hold a ParkingDetailPresenter
 * when the click arrives, or the cast throws ClassCastException.
 */
package com.hikvision.park.detail;

import android.view.View;

/**
 * The bag button runs the presenter's startBag.
 */
class BagClickListener implements View.OnClickListener {

    final ParkingDetailFragment fragment;

    BagClickListener(ParkingDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((ParkingDetailPresenter) fragment.presenter).startBag();
    }

}
