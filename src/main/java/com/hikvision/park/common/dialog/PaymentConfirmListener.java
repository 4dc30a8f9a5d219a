/*
 * Confirm button handler for PaymentDialog: passes the recorded pay type to the callback and
 * leaves the dialog open.
 */
package com.hikvision.park.common.dialog;

import android.view.View;

class PaymentConfirmListener implements View.OnClickListener {

    final PaymentDialog dialog;

    PaymentConfirmListener(PaymentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.callback != null) {
            dialog.callback.onSelect(dialog.selectedPayType);
        }
    }
}
