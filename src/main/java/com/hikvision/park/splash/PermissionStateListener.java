/*
 * Receives the state reported by PermissionUtils.checkPermissionStatus and posts a
 * PermissionStateRunnable on the activity's handler after 50 ms. It passes itself so the runnable
 * can reach the activity.
 */
package com.hikvision.park.splash;

import com.hikvision.common.util.PermissionUtils;

class PermissionStateListener implements PermissionUtils.OnPermissionStateListener {
    final SplashActivity activity;

    PermissionStateListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionStateListener(int requestCode, int permissionState) {
        activity.handler.postDelayed(new PermissionStateRunnable(this, requestCode, permissionState), 50);
    }
}
