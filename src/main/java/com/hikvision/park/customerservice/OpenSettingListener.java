/*
 * Handles the permission-denied dialog. On OK it creates an OpenPermissionSettingHelper and opens
 * the system permission settings with the fragment's activity. Cancel does nothing. The user
 * returns with the permission possibly changed but has to tap the phone row again to call.
 */
package com.hikvision.park.customerservice;

import com.hikvision.common.permission.OpenPermissionSettingHelper;
import com.hikvision.park.common.dialog.ConfirmDialog;

class OpenSettingListener implements ConfirmDialog.ConfirmCallback {
    final CustomerServiceFragment fragment;

    OpenSettingListener(CustomerServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean isOkClicked) {
        if (isOkClicked) {
            //跳转到系统设置权限页面
            OpenPermissionSettingHelper openPermissionSettingHelper = new
                    OpenPermissionSettingHelper();
            openPermissionSettingHelper.openPermissionSetting(fragment.getActivity());
        }
    }
}
