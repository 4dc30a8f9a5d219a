/*
 * Maps the permission state reported by PermissionUtils to an action. State 2 opens the QR scan
 * screen, state 1 shows the settings dialog, and state 0 or any other value does nothing.
 */
package com.hikvision.park.adminlock.list;

import com.hikvision.common.util.PermissionUtils;

class PermissionResultListener implements PermissionUtils.OnPermissionStateListener {
    final LockListFragment fragment;
    PermissionResultListener(LockListFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onPermissionStateListener(int requestCode, int permissionState) {
        switch (permissionState) {
            case 2:
                fragment.navigateToScanQRCode();
                break;
            case 1:
                fragment.showPermissionDialog();
                break;
            case 0:
                break;
        }
    }
}
