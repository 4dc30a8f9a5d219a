/*
 * Decides what the settings view shows after an update check. A null reply, or a server version
 * code that is not greater than the installed one, shows "already latest"; a greater code opens
 * the update dialog.
 */
package com.hikvision.park.setting;

import android.text.TextUtils;

import com.cloud.api.bean.AppUpdateInfo;
import com.hikvision.common.util.AppUtils;

import rx.functions.Action1;

class UpdateCheckCallback implements Action1<AppUpdateInfo> {

    final SettingPresenter presenter;

    UpdateCheckCallback(SettingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(AppUpdateInfo appUpdateInfo) {
        handleUpdateInfo(appUpdateInfo);
    }

    public void handleUpdateInfo(AppUpdateInfo appUpdateInfo) {
        // A null reply is taken as "no newer release".
        if (appUpdateInfo == null) {
            // It means that current version is latest.
            presenter.getView2().showLatestVersion();
        } else {
            String serverVer = appUpdateInfo.getVersionCode();
            Integer localVersionCode = AppUtils.getVersionCode(presenter.getContext());
            // A missing local version code is treated as 0, so any positive server code counts as
            // newer.
            if (localVersionCode == null) {
                localVersionCode = 0;
            }
            // The server code must be a decimal integer string, or Integer.valueOf throws.
            // Example: server "12" against local 10 opens the dialog, while "10" or an empty
            // string shows latest.
            if (!TextUtils.isEmpty(serverVer) && Integer.valueOf(serverVer) > localVersionCode) {
                presenter.getView2().showUpdateDialog(appUpdateInfo);
            } else {
                presenter.getView2().showLatestVersion();
            }
        }
    }

}
