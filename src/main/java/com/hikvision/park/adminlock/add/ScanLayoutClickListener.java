/*
 * Starts the camera permission check when the scan area is tapped; request code 2 is the one
 * AddLockFragment handles in onRequestPermissionsResult.
 */
package com.hikvision.park.adminlock.add;

import android.view.View;

import com.hikvision.common.util.PermissionUtils;

class ScanLayoutClickListener implements View.OnClickListener {

    final AddLockFragment fragment;

    ScanLayoutClickListener(AddLockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        PermissionUtils.checkPermissionStatus(fragment, 2,
                new PermissionResultListener(this));
    }
}
