/*
 * Answers the update dialog from SplashActivity.showUpdateDialog. Accepting starts UpgradeService
 * with the download URL, APK name and MD5, then closes the splash. Unless the update is forced
 * (isForce 1), it first opens the next screens. Declining a forced update closes the activity, and
 * declining any other schedules the usual jump after 1000 ms.
 */
package com.hikvision.park.splash;

import android.content.Intent;

import com.cloud.api.bean.AppUpdateInfo;
import com.hikvision.park.common.dialog.ConfirmDialog;
import com.hikvision.park.upgrade.UpgradeService;

class UpgradeDialogListener implements ConfirmDialog.ConfirmCallback {
    final SplashActivity activity;
    final AppUpdateInfo updateInfo;

    UpgradeDialogListener(SplashActivity activity, AppUpdateInfo updateInfo) {
        this.activity = activity;
        this.updateInfo = updateInfo;
    }

    @Override
    public void onResult(boolean isPositive) {
        if (isPositive) {
            Intent intent = new Intent(activity, UpgradeService.class);
            intent.putExtra("download_url", updateInfo.getDownloadUrl());
            intent.putExtra("apk_name", activity.getApkName(updateInfo));
            intent.putExtra("apk_md5", updateInfo.getApkMd5());
            activity.startService(intent);

            // With a forced update the app does not continue past the splash; only the download
            // service is left running.
            if (updateInfo.getIsForce() != 1) {
                activity.startNextActivity();
            }

            activity.finish();
        } else {
            if (updateInfo.getIsForce() == 1) {
                activity.finish();
            } else {
                activity.scheduleJump(1000);
            }
        }
    }
}
