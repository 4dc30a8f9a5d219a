/*
 * Cancel button handler for ConfirmDialog. It dismisses first, allowing state loss, and only then
 * passes false to the callback if one is set.
 */
package com.hikvision.park.common.dialog;

import android.view.View;

class ConfirmCancelListener implements View.OnClickListener {

    final ConfirmDialog dialog;

    ConfirmCancelListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissAllowingStateLoss();
        if (dialog.callback != null) {
            dialog.callback.onResult(false);
        }
    }
}
