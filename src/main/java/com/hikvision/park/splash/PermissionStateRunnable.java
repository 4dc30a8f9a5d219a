/*
 * Advances the permission chain for a reported state. Code 0 always moves on to the location
 * check. For codes 3 and 4, state 1 shows the permission dialog, while state 2 moves to the
 * storage check or to initAfterPermissions. Any other code or state does nothing, which halts the
 * chain until onStart checks again.
 */
package com.hikvision.park.splash;

class PermissionStateRunnable implements Runnable {
    final PermissionStateListener listener;
    final int requestCode;
    final int permissionState;

    PermissionStateRunnable(PermissionStateListener listener, int requestCode, int permissionState) {
        this.listener = listener;
        this.requestCode = requestCode;
        this.permissionState = permissionState;
    }

    @Override
    public void run() {
        switch (requestCode) {
            case 0:
                listener.activity.checkLocationPermission();
                break;
            case 3:
                if (permissionState == 1) {
                    listener.activity.showPermissionDialog(3);
                } else if (permissionState == 2) {
                    listener.activity.checkStoragePermission();
                }
                break;
            case 4:
                if (permissionState == 1) {
                    listener.activity.showPermissionDialog(4);
                } else if (permissionState == 2) {
                    listener.activity.initAfterPermissions();
                }
                break;
        }
    }
}
