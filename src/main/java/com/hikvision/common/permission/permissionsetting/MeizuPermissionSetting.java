/*
 * Sends the com.meizu.safe.security.SHOW_APPSEC action with the calling app's package name as an
 * extra.
 */
package com.hikvision.common.permission.permissionsetting;

import android.content.Context;
import android.content.Intent;

/**
 * 魅族手机管家的应用权限页
 */
public class MeizuPermissionSetting implements IPermissionSetting {

    @Override
    public void openPermissionSetting(Context context) throws Exception {
        Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra("packageName", context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // An ActivityNotFoundException is thrown here when nothing handles the action.
        context.startActivity(intent);
    }
}
