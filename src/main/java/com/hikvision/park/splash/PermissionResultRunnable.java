/*
 * Handles a system permission-request result that SplashActivity.onRequestPermissionsResult posts
 * with a 100 ms delay. Code 0 always continues to the location check. For codes 3 and 4, a granted
 * first result continues to the storage check or to initAfterPermissions. Any other result,
 * including an empty array, shows the dialog for that code, and other codes do nothing.
 */
package com.hikvision.park.splash;

import android.content.pm.PackageManager;

class PermissionResultRunnable implements Runnable {
    final SplashActivity activity;
    final int requestCode;
    final int[] grantResults;

    PermissionResultRunnable(SplashActivity activity, int requestCode, int[] grantResults) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.grantResults = grantResults;
    }

    @Override
    public void run() {
        switch (requestCode) {
            case 0:
                activity.checkLocationPermission();
                break;

            case 3:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    activity.checkStoragePermission();
                } else {
                    activity.showPermissionDialog(requestCode);
                }
                break;

            case 4:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    activity.initAfterPermissions();
                } else {
                    activity.showPermissionDialog(requestCode);
                }
                break;
        }
    }
}
