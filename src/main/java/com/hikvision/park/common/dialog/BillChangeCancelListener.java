/*
 * Cancel button handler for BillChangePromptDialog: passes false to the dialog's callback when one
 * is set, then dismisses the dialog.
 */
package com.hikvision.park.common.dialog;

import android.view.View;

class BillChangeCancelListener implements View.OnClickListener {

    final BillChangePromptDialog dialog;

    BillChangeCancelListener(BillChangePromptDialog dialog) {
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
