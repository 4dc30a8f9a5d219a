/*
 * Opens a fixed activity of the com.huawei.systemmanager package for the calling app, passing the
 * package name as an extra.
 */
package com.hikvision.common.permission.permissionsetting;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * 华为手机管家的权限管理页
 */
public class HuaweiPermissionSetting implements IPermissionSetting {

    @Override
    public void openPermissionSetting(Context context) throws Exception {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.huawei.systemmanager",
                "com.huawei.permissionmanager.ui.MainActivity"));
        intent.putExtra("packageName", context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // If that component does not exist on the device, startActivity throws, and the exception
        // goes to the caller.
        context.startActivity(intent);
    }
}
