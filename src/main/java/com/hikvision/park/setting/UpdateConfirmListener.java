/*
 * Acts on the user's answer in the update dialog. On confirm, it starts UpgradeService with the
 * download URL, a file name from SettingFragment.buildApkFileName and the expected MD5; on cancel,
 * nothing happens.
 */
package com.hikvision.park.setting;

import android.content.Intent;

import com.cloud.api.bean.AppUpdateInfo;
import com.hikvision.park.common.dialog.ConfirmDialog;
import com.hikvision.park.upgrade.UpgradeService;

class UpdateConfirmListener implements ConfirmDialog.ConfirmCallback {

    final SettingFragment settingFragment;

    final AppUpdateInfo updateInfo;

    UpdateConfirmListener(SettingFragment settingFragment, AppUpdateInfo updateInfo) {
        this.settingFragment = settingFragment;
        this.updateInfo = updateInfo;
    }

    @Override
    public void onResult(boolean isConfirm) {
        if (isConfirm) {
            Intent downloadIntent = new Intent(settingFragment.getActivity(),
                    UpgradeService.class);
            downloadIntent.putExtra("download_url",
                    updateInfo.getDownloadUrl());
            downloadIntent.putExtra("apk_name",
                    settingFragment.buildApkFileName(updateInfo));
            // The MD5 is passed along with the URL so the service receives the expected checksum
            // for the downloaded APK.
            downloadIntent.putExtra("apk_md5", updateInfo.getApkMd5());
            settingFragment.getActivity().startService(downloadIntent);
        }
    }
}
