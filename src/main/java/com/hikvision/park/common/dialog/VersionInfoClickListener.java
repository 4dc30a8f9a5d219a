/*
 * Switches AppUpdateDialog from the download-manager notice to the update details. It shows the
 * version title and update log and hides the download-manager button. A forced update shows only
 * the force button. Finally it calls DownloadManagerResolver.enableDownloadManager.
 */
package com.hikvision.park.common.dialog;

import android.view.View;

import com.hikvision.common.resolver.DownloadManagerResolver;
import com.hikvision.park.yuyao.R;

class VersionInfoClickListener implements View.OnClickListener {
  final AppUpdateDialog dialog;

  VersionInfoClickListener(AppUpdateDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    dialog.titleView.setText(dialog.getString(R.string.found_new_version, dialog.updateInfo.getVersionName
        ()));
    dialog.contentView.setText(dialog.updateInfo.getUpdateLog());
    dialog.downloadManagerBtn.setVisibility(View.GONE);
    // getIsForce equal to 1 shows the single force-update button; any other value shows the normal
    // button layout.
    if (dialog.updateInfo.getIsForce() == 1) {
      dialog.forceUpdateBtn.setVisibility(View.VISIBLE);
    } else {
      dialog.buttonLayout.setVisibility(View.VISIBLE);
    }
    DownloadManagerResolver.enableDownloadManager(dialog.getContext());
  }
}
