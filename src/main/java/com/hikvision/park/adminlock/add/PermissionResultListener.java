/*
 * Turns the result of the camera permission check started by ScanLayoutClickListener into an
 * action on the same AddLockFragment.
 */
package com.hikvision.park.adminlock.add;

import com.hikvision.common.util.PermissionUtils;

class PermissionResultListener implements PermissionUtils.OnPermissionStateListener {

    final ScanLayoutClickListener scanLayoutListener;

    PermissionResultListener(ScanLayoutClickListener listener) {
        this.scanLayoutListener = listener;
    }

    @Override
    public void onPermissionStateListener(int state, int mode) {
        // 1: ask the user to open the permission, 2: go on to scanning
        if (mode != 0) {
            if (mode == 1) {
                scanLayoutListener.fragment.showCameraPermissionDialog();
            } else if (mode == 2) {
                scanLayoutListener.fragment.navigateToScanQRCode();
            }
        }
    }
}
