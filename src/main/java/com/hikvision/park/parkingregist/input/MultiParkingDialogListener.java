/*
 * Answers the several-parkings dialog. Confirm opens the parking chooser with a copy of the
 * matched list. Cancel empties the berth field; since the length no longer matches, the text
 * watcher then disables entry and clears the parking info.
 */
package com.hikvision.park.parkingregist.input;

import com.hikvision.park.common.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

class MultiParkingDialogListener implements ConfirmDialog.ConfirmCallback {
    final ParkingRegistFragment fragment;
    final List parkingInfos;

    MultiParkingDialogListener(ParkingRegistFragment fragment, List parkingInfos) {
        this.fragment = fragment;
        this.parkingInfos = parkingInfos;
    }

    @Override
    public void onResult(boolean confirm) {
        if (confirm) {
            fragment.startParkingInfoChoose(new ArrayList<>(parkingInfos));
        } else {
            fragment.berthNumberEt.setText("");
        }
    }
}
