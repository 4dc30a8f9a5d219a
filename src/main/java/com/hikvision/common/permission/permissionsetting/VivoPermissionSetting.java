/*
 * Opens a permission detail activity of com.vivo.permissionmanager, passing the package under the
 * lowercase extra key packagename.
 */
package com.hikvision.common.permission.permissionsetting;

import android.content.Context;
import android.content.Intent;

/**
 * vivo i管家的软件权限详情页
 */
public class VivoPermissionSetting implements IPermissionSetting {

    @Override
    public void openPermissionSetting(Context context) throws Exception {
        Intent intent = new Intent();
        intent.setClassName("com.vivo.permissionmanager",
                "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity");
        intent.putExtra("packagename", context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Throws when the activity is missing, leaving the caller to fall back.
        context.startActivity(intent);
    }
}
