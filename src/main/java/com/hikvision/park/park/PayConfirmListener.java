/*
 * Confirm-dialog callback for the free-payment prompt: confirming asks the fragment's presenter to
 * request payment, and cancelling leaves the bill as it is.
 */
package com.hikvision.park.park;

import com.hikvision.park.common.dialog.ConfirmDialog;

class PayConfirmListener implements ConfirmDialog.ConfirmCallback {

    final ParkRecordDetailFragment fragment;

    PayConfirmListener(ParkRecordDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean confirm) {
        if (confirm) {
            ((ParkPresenter) fragment.presenter).requestPayment();
        }
    }
}
