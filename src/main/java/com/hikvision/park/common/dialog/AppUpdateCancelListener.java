/*
 * Cancel button handler for AppUpdateDialog: reports false to the dialog's callback, if one is
 * set, and then dismisses the dialog.
 */
package com.hikvision.park.common.dialog;

import android.view.View;

class AppUpdateCancelListener implements View.OnClickListener {

    final AppUpdateDialog dialog;

    AppUpdateCancelListener(AppUpdateDialog dialog) {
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
