/*
 * Finishes the hosting activity when the parking success dialog is dismissed, closing the
 * confirm-parking screen.
 */
package com.hikvision.park.agv.launchagv;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnDismissListener {
    final ConfirmParkingFragment fragment;

    DismissListener(ConfirmParkingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        fragment.getActivity().finish();
    }
}
