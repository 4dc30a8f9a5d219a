/*
 * Receives the outcome of the phone permission check started by CallConfirmListener and reaches
 * the fragment through that listener's field. State 1 opens the settings dialog, state 2 dials,
 * and any other state does nothing.
 */
package com.hikvision.park.customerservice;

import com.hikvision.common.util.PermissionUtils;

class PermissionResultListener implements PermissionUtils.OnPermissionStateListener {
    final CallConfirmListener callConfirmListener;

    PermissionResultListener(CallConfirmListener callConfirmListener) {
        this.callConfirmListener = callConfirmListener;
    }

    @Override
    public void onPermissionStateListener(int requestCode, int permissionsState) {
        if (permissionsState == 1) {//没有拨打权限
            callConfirmListener.fragment.showCallPermissionDialog();
        } else if (permissionsState == 2) {
            callConfirmListener.fragment.callPhone();
        }
    }
}
