/*
 * Handles the answer to the camera-permission dialog. Only a confirm opens the system permission
 * settings for the fragment's activity; cancel does nothing.
 */
package com.hikvision.park.main.home;

import com.hikvision.common.permission.OpenPermissionSettingHelper;
import com.hikvision.park.common.dialog.ConfirmDialog;

class HomeDialogCallback implements ConfirmDialog.ConfirmCallback {

    final HomeFragment fragment;

    HomeDialogCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean confirm) {
        if (confirm) {
            OpenPermissionSettingHelper helper = new OpenPermissionSettingHelper();
            helper.openPermissionSetting(fragment.getActivity());
        }
    }
}
