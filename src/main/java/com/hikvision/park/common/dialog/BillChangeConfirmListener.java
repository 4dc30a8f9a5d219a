/*
 * Confirm button handler for BillChangePromptDialog: passes true to the dialog's callback when one
 * is set, then dismisses the dialog.
 */
package com.hikvision.park.common.dialog;

import android.view.View;

class BillChangeConfirmListener implements View.OnClickListener {

    final BillChangePromptDialog dialog;

    BillChangeConfirmListener(BillChangePromptDialog dialog) {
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
