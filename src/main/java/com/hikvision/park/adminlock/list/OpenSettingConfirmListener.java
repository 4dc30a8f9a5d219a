/*
 * Handles the permission dialog's answer. On confirm it opens the permission settings for the
 * fragment's activity through OpenPermissionSettingHelper; cancel does nothing.
 */
package com.hikvision.park.adminlock.list;

import com.hikvision.common.permission.OpenPermissionSettingHelper;
import com.hikvision.park.common.dialog.ConfirmDialog;

class OpenSettingConfirmListener implements ConfirmDialog.ConfirmCallback {
    final LockListFragment fragment;
    OpenSettingConfirmListener(LockListFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onResult(boolean isConfirm) {
        if (isConfirm) {
            OpenPermissionSettingHelper helper = new OpenPermissionSettingHelper();
            helper.openPermissionSetting(fragment.activity);
        }
    }
}
