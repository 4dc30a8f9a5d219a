/*
 * Handles the answer to the camera permission dialog: confirming opens the system permission
 * settings through OpenPermissionSettingHelper, and declining does nothing more.
 */
package com.hikvision.park.adminlock.add;

import com.hikvision.common.permission.OpenPermissionSettingHelper;
import com.hikvision.park.common.dialog.ConfirmDialog;

class PermissionSettingListener implements ConfirmDialog.ConfirmCallback {

    final AddLockFragment fragment;

    PermissionSettingListener(AddLockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean confirmed) {
        if (confirmed) {
            OpenPermissionSettingHelper helper = new OpenPermissionSettingHelper();
            helper.openPermissionSetting(fragment.activity);
        }
    }
}
