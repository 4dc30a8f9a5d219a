/*
 * Handles the berth confirm dialog shown after a non-zero registration result: on confirm it
 * registers again with that result as the mode; on cancel nothing is sent.
 */
package com.hikvision.park.parkingregist.input;

import com.hikvision.park.common.dialog.ConfirmDialog;

class RegistDialogListener implements ConfirmDialog.ConfirmCallback {
    final int mode;
    final ParkingRegistFragment fragment;

    RegistDialogListener(ParkingRegistFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onResult(boolean confirm) {
        if (confirm) {
            ((ParkingRegistPresenter) fragment.presenter).parkIn(fragment.plateNo, fragment.plateColor, mode);
        }
    }
}
