/*
 * Answers the permission dialog from SplashActivity.showPermissionDialog. The positive button
 * opens the system permission settings; because initialized is still false, onStart restarts the
 * checks on return. The negative button moves on: refusing code 0 goes to the location check,
 * refusing code 3 goes to the storage check, and refusing code 4 closes the activity.
 */
package com.hikvision.park.splash;

import com.hikvision.common.permission.OpenPermissionSettingHelper;
import com.hikvision.park.common.dialog.ConfirmDialog;

class PermissionDialogListener implements ConfirmDialog.ConfirmCallback {
    final SplashActivity activity;
    final int requestCode;

    PermissionDialogListener(SplashActivity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void onResult(boolean isPositive) {
        if (isPositive) {
            OpenPermissionSettingHelper openHelper = new OpenPermissionSettingHelper();
            openHelper.openPermissionSetting(activity);
        } else {
            if (requestCode == 0) {
                activity.checkLocationPermission();
            } else if (requestCode == 3) {
                activity.checkStoragePermission();
            } else if (requestCode == 4) {
                activity.finish();
            }
        }
    }
}
