/*
 * Cancel button handler for InvoiceDialog: the callback, if set, receives false before the dialog
 * is dismissed.
 */
package com.hikvision.park.common.dialog;

import android.view.View;

class InvoiceCancelListener implements View.OnClickListener {

    final InvoiceDialog dialog;

    InvoiceCancelListener(InvoiceDialog dialog) {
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
