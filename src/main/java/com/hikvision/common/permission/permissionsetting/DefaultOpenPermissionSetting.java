/*
 * Opens the stock Android app-details settings screen for the calling app.
 */
package com.hikvision.common.permission.permissionsetting;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 系统的应用详情页
 */
public class DefaultOpenPermissionSetting implements IPermissionSetting {

    @Override
    public void openPermissionSetting(Context context) throws Exception {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + context.getPackageName()));
        // Needed so the screen can start from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
