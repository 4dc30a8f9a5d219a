/*
 * Routes the state reported by PermissionUtils.checkPermissionStatus back to ShareByPhoneFragment:
 * state 1 asks the user to open settings, state 2 goes straight to the contact picker, and state 0
 * or any other value does nothing.
 */
package com.hikvision.park.adminlock.share.sharebyphone;

import com.hikvision.common.util.PermissionUtils;

/**
 * 权限状态处理
 */
class PermissionResultHandler implements PermissionUtils.OnPermissionStateListener {

    private final ShareByPhoneFragment fragment;

    PermissionResultHandler(ShareByPhoneFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * requestCode is ignored here; only permissionState decides the branch.
     */
    @Override
    public void onPermissionStateListener(int requestCode, int permissionState) {
        switch (permissionState) {
            case 0:
                return;
            case 1:
                fragment.showPermissionDialog();
                break;
            case 2:
                fragment.pickContact();
                break;
            default:
        }
    }
}
