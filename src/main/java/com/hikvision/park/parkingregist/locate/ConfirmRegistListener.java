/*
 * Handles the answer to the berth-occupied dialog: on confirm it resends the registration for the
 * same berth, plate and park with replace set to 1.
 */
package com.hikvision.park.parkingregist.locate;

import com.hikvision.park.common.dialog.ConfirmDialog;

/**
 * 确认再次停车提示框回调.
 */

class ConfirmRegistListener implements ConfirmDialog.ConfirmCallback {

    final ParkingRegistByLocateFragment fragment;

    ConfirmRegistListener(ParkingRegistByLocateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean confirm) {
        // A refusal sends nothing and leaves the form as it was.
        if (confirm) {
            ((ParkingRegistByLocatePresenter) fragment.presenter).registParking(fragment.berth.getBerthNo(), fragment.plateNo, fragment.plateColor, fragment.parkingInfo.getParkId(), 1);
        }
    }

}
