/*
 * Tapping the parking info area queries the berth field's current text again with chooseMode true,
 * so several matching parkings open the chooser directly.
 */
package com.hikvision.park.parkingregist.input;

import android.view.View;

class BerthSearchClickListener implements View.OnClickListener {
    final ParkingRegistFragment fragment;

    BerthSearchClickListener(ParkingRegistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ((ParkingRegistPresenter) fragment.presenter).queryBerth(fragment.berthNumberEt.getText().toString(), true);
    }
}
