/*
 * Sends the confirm-parking request for the fragment's parkId when the button is clicked, reaching
 * the presenter through the fragment's fields.
 */
package com.hikvision.park.agv.launchagv;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final ConfirmParkingFragment fragment;

    ConfirmClickListener(ConfirmParkingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((ConfirmParkingPresenter) fragment.presenter).confirmParking(fragment.parkId);
    }
}
