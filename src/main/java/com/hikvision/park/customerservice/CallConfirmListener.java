/*
 * Handles the call confirmation dialog. On OK it checks the phone permission with request code 1,
 * and PermissionResultListener then dials or offers the settings. Cancel does nothing.
 */
package com.hikvision.park.customerservice;

import com.hikvision.common.util.PermissionUtils;
import com.hikvision.park.common.dialog.ConfirmDialog;

class CallConfirmListener implements ConfirmDialog.ConfirmCallback {
    final CustomerServiceFragment fragment;

    CallConfirmListener(CustomerServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean isOkClicked) {
        if (isOkClicked) {
            PermissionUtils.checkPermissionStatus(
                    fragment,
                    1,
                    new PermissionResultListener(this)
            );
        }
    }
}
