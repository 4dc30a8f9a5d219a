/*
 * Opens the com.miui.securitycenter permission editor activity by explicit class name, passing the
 * package name in extra_pkgname.
 */
package com.hikvision.common.permission.permissionsetting;

import android.content.Context;
import android.content.Intent;

/**
 * MIUI 安全中心的应用权限编辑页
 */
public class MiuiPermissionSetting implements IPermissionSetting {

    @Override
    public void openPermissionSetting(Context context) throws Exception {
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        intent.setClassName("com.miui.securitycenter",
                "com.miui.permcenter.permissions.PermissionsEditorActivity");
        intent.putExtra("extra_pkgname", context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The activity is named explicitly, so startActivity throws when that package or class is
        // absent.
        context.startActivity(intent);
    }
}
