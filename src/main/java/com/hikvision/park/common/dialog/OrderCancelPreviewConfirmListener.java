/*
 * Confirm button handler for OrderCancelPreviewDialog: gives true to the dialog's callback when
 * one is set, and then dismisses the dialog.
 */
package com.hikvision.park.common.dialog;

import android.view.View;

class OrderCancelPreviewConfirmListener implements View.OnClickListener {

    final OrderCancelPreviewDialog dialog;

    OrderCancelPreviewConfirmListener(OrderCancelPreviewDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.callback != null) {
            dialog.callback.onResult(true);
        }
        dialog.dismiss();
    }
}
