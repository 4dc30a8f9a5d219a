/*
 * Cancel button handler for OrderCancelPreviewDialog: gives false to the dialog's callback when
 * one is set, and then dismisses the dialog.
 */
package com.hikvision.park.common.dialog;

import android.view.View;

class OrderCancelPreviewCancelListener implements View.OnClickListener {

    final OrderCancelPreviewDialog dialog;

    OrderCancelPreviewCancelListener(OrderCancelPreviewDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.callback != null) {
            dialog.callback.onResult(false);
        }
        dialog.dismiss();
    }
}
