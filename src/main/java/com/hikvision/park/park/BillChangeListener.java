/*
 * Callback for the bill-change prompt that keeps the record and park id the prompt was built with,
 * so a chosen refresh starts payment for exactly that record; declining does nothing.
 */
package com.hikvision.park.park;

import com.cloud.api.bean.ParkRecordInfo;
import com.hikvision.park.common.dialog.BillChangePromptDialog;

class BillChangeListener implements BillChangePromptDialog.BillChangeCallback {

    final ParkRecordDetailFragment fragment;
    final ParkRecordInfo info;
    final Integer parkId;

    BillChangeListener(ParkRecordDetailFragment fragment, ParkRecordInfo info, Integer parkId) {
        this.fragment = fragment;
        this.info = info;
        this.parkId = parkId;
    }

    @Override
    public void onResult(boolean refresh) {
        if (refresh) {
            fragment.startPayment(info, parkId);
        }
    }
}
