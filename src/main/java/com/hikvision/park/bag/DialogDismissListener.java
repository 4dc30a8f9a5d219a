/*
 * Closes the order page when the order-state dialog opened in PaymentCallback.onSucceeded
 * finishes, reaching the activity through the callback's fragment.
 */
package com.hikvision.park.bag;

import com.hikvision.park.common.dialog.OrderStateCheckDialog;

class DialogDismissListener implements OrderStateCheckDialog.OrderCheckListener {
    final PaymentCallback paymentCallback;

    DialogDismissListener(PaymentCallback paymentCallback) {
        this.paymentCallback = paymentCallback;
    }

    @Override
    public void onFinished() {
        paymentCallback.fragment.getActivity().finish();
    }
}
