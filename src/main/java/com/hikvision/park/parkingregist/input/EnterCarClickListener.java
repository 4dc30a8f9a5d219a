/*
 * Handler for the enter-car button; it only opens the registration confirm dialog, and
 * registration itself happens after the user confirms.
 */
package com.hikvision.park.parkingregist.input;

import android.view.View;

class EnterCarClickListener implements View.OnClickListener {
    final ParkingRegistFragment fragment;

    EnterCarClickListener(ParkingRegistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.showRegistConfirm();
    }
}
