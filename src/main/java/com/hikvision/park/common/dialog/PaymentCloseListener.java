/*
 * Close button handler for PaymentDialog: dismisses it without calling the payment callback.
 */
package com.hikvision.park.common.dialog;

import android.view.View;

class PaymentCloseListener implements View.OnClickListener {

    final PaymentDialog dialog;

    PaymentCloseListener(PaymentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
