/*
 * Ends the booking flow by finishing the order activity once the order-state check dialog reports
 * it has finished. It reaches the fragment through the PaymentCallback it holds.
 */
package com.hikvision.park.book;

import com.hikvision.park.common.dialog.OrderStateCheckDialog;

class PaymentDialogDismissListener implements OrderStateCheckDialog.OrderCheckListener {
    final PaymentCallback callback;

    PaymentDialogDismissListener(PaymentCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFinished() {
        callback.fragment.getActivity().finish();
    }
}
