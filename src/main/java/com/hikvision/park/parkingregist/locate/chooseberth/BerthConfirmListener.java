/*
 * Receives the answer from the berth confirmation dialog and, only when it is confirmed, opens the
 * locate-based registration screen with the fragment's current parking and the chosen berth.
 */
package com.hikvision.park.parkingregist.locate.chooseberth;

import android.content.Intent;

import com.cloud.api.bean.Berth;
import com.hikvision.park.common.dialog.ConfirmDialog;
import com.hikvision.park.parkingregist.locate.ParkingRegistByLocateActivity;

class BerthConfirmListener implements ConfirmDialog.ConfirmCallback {
    final ChooseBerthFragment fragment;
    final Berth berth;

    BerthConfirmListener(ChooseBerthFragment choosBerthFragment, Berth berth) {
        this.fragment = choosBerthFragment;
        this.berth = berth;
    }

    @Override
    public void onResult(boolean confirm) {
        if (confirm) {
            Intent intent = new Intent(fragment.getActivity(), ParkingRegistByLocateActivity.class);
            intent.putExtra("parking_info", fragment.parkingInfo);
            intent.putExtra("berth_info", berth);
            // CLEAR_TOP together with SINGLE_TOP reuses a registration activity already in the
            // task and removes the activities above it, so the choose screens are closed rather
            // than stacked.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            fragment.startActivity(intent);
        }
    }
}
