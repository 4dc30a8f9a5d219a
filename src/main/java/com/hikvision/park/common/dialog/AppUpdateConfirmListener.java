/*
 * Confirm button handler for AppUpdateDialog. When the system download manager is usable, it marks
 * the dialog confirmed, reports true and dismisses. Otherwise it keeps the dialog open and
 * switches it to a prompt.
 */
package com.hikvision.park.common.dialog;

import android.view.View;

import com.hikvision.common.resolver.DownloadManagerResolver;
import com.hikvision.park.yuyao.R;

class AppUpdateConfirmListener implements View.OnClickListener {

    final AppUpdateDialog dialog;

    AppUpdateConfirmListener(AppUpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (DownloadManagerResolver.isDownloadManagerEnable(dialog.getContext())) {
            dialog.confirmed = true;
            if (dialog.callback != null) {
                dialog.callback.onResult(true);
            }
            dialog.dismiss();
        } else {
            dialog.titleView.setText(R.string.tip);
            dialog.contentView.setText(R.string.download_manager_not_enable_tip);
            dialog.forceUpdateBtn.setVisibility(View.GONE);
            dialog.downloadManagerBtn.setVisibility(View.VISIBLE);
            dialog.downloadManagerBtn.setOnClickListener(dialog.clickListener);
        }
    }
}
