/*
 * Second update-button handler for AppUpdateDialog. It works like the confirm handler, but it
 * never sets the confirmed flag.
 */
package com.hikvision.park.common.dialog;

import android.view.View;

import com.hikvision.common.resolver.DownloadManagerResolver;
import com.hikvision.park.yuyao.R;

class AppUpdateFallbackListener implements View.OnClickListener {

    final AppUpdateDialog dialog;

    AppUpdateFallbackListener(AppUpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (DownloadManagerResolver.isDownloadManagerEnable(dialog.getContext())) {
            if (dialog.callback != null) {
                dialog.callback.onResult(true);
            }
            dialog.dismiss();
        } else {
            dialog.titleView.setText(R.string.tip);
            dialog.contentView.setText(R.string.download_manager_not_enable_tip);
            // Unlike the confirm handler, this hides the whole button row, not only the
            // force-update button, so the download-manager button is the only action left.
            dialog.buttonLayout.setVisibility(View.GONE);
            dialog.downloadManagerBtn.setVisibility(View.VISIBLE);
            dialog.downloadManagerBtn.setOnClickListener(dialog.clickListener);
        }
    }
}
