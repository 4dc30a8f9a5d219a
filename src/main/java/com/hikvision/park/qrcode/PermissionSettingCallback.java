/*
 * Answers the camera permission dialog. On confirm it opens the permission settings through
 * OpenPermissionSettingHelper, and on cancel it does nothing.
 */
package com.hikvision.park.qrcode;

import com.hikvision.common.permission.OpenPermissionSettingHelper;
import com.hikvision.park.common.dialog.ConfirmDialog;

class PermissionSettingCallback implements ConfirmDialog.ConfirmCallback {

    final ScanQRCodeActivity activity;

    PermissionSettingCallback(ScanQRCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean isConfirm) {
        if (isConfirm) {
            new OpenPermissionSettingHelper().openPermissionSetting(activity);
        }
    }
}
