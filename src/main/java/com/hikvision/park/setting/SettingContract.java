/*
 * Declares the callbacks the settings presenter uses to report update-check and logout results
 * back to its view.
 */
package com.hikvision.park.setting;

import com.cloud.api.bean.AppUpdateInfo;

public class SettingContract {
    interface View {
        void showLatestVersion();

        void showUpdateDialog(AppUpdateInfo updateInfo);

        void onLogout();
    }
}
