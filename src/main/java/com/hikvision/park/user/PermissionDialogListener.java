/*
 * Result callback of the camera permission dialog: a true result opens the permission settings for
 * this activity, and a false result does nothing.
 */
package com.hikvision.park.user;

import com.hikvision.common.permission.OpenPermissionSettingHelper;
import com.hikvision.park.common.dialog.ConfirmDialog;

class PermissionDialogListener implements ConfirmDialog.ConfirmCallback {

    final UserInfoEditActivity activity;

    PermissionDialogListener(UserInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean result) {
        if (result) {
            new OpenPermissionSettingHelper().openPermissionSetting(activity);
        }
    }

}
