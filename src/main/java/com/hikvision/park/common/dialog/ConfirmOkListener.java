/*
 * OK button handler for ConfirmDialog. It dismisses first, allowing state loss, and only then
 * passes true to the callback if one is set.
 */
package com.hikvision.park.common.dialog;

import android.view.View;

class ConfirmOkListener implements View.OnClickListener {

    final ConfirmDialog dialog;

    ConfirmOkListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissAllowingStateLoss();
        if (dialog.callback != null) {
            dialog.callback.onResult(true);
        }
    }
}
