/*
 * Confirm button handler for InvoiceDialog: the callback, if set, receives true before the dialog
 * is dismissed.
 */
package com.hikvision.park.common.dialog;

import android.view.View;

class InvoiceConfirmListener implements View.OnClickListener {

    final InvoiceDialog dialog;

    InvoiceConfirmListener(InvoiceDialog dialog) {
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
