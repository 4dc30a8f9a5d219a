/*
 * Handles the first registration confirm dialog: on confirm it registers the fragment's plate and
 * colour with mode 0; on cancel it sends nothing.
 */
package com.hikvision.park.parkingregist.input;

import com.hikvision.park.common.dialog.ConfirmDialog;

class DefaultRegistDialogListener implements ConfirmDialog.ConfirmCallback {
    final ParkingRegistFragment fragment;

    DefaultRegistDialogListener(ParkingRegistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean confirm) {
        if (confirm) {
            ((ParkingRegistPresenter) fragment.presenter).parkIn(fragment.plateNo,
                    fragment.plateColor, 0);
        }
    }
}
