/*
 * Checks whether the system download provider package is usable, and sends the user to its
 * settings screen so they can turn it back on. The check reads the package's enabled setting. The
 * settings step opens the package's details page and, if that page cannot be started, the list of
 * all apps.
 */
package com.hikvision.common.resolver;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

/**
 * 系统下载管理器（com.android.providers.downloads）是否可用，及打开其设置页让用户启用
 */
public class DownloadManagerResolver {

    private static final String DOWNLOAD_MANAGER_PACKAGE = "com.android.providers.downloads";

    /**
     * 被禁用或未安装时为 false
     */
    public static boolean isDownloadManagerEnable(Context context) {
        int state;
        try {
            state = context.getPackageManager().getApplicationEnabledSetting(DOWNLOAD_MANAGER_PACKAGE);
        } catch (IllegalArgumentException e) {
            // PackageManager throws IllegalArgumentException when the package does not exist,
            // which counts as not available.
            return false;
        }
        // Only the three disabled states count as off, so DEFAULT and ENABLED both give true.
        return state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                && state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
                && state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED;
    }

    /**
     * 打开下载管理器的应用详情页，打不开时打开应用列表
     */
    public static void enableDownloadManager(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + DOWNLOAD_MANAGER_PACKAGE));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent listIntent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
            listIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(listIntent);
        }
    }
}
