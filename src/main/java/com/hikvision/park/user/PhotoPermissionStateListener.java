/*
 * Maps the permission state that PermissionUtils reports for a camera request: state 1 shows the
 * activity's permission dialog, state 2 takes the photo, and any other state does nothing.
 */
package com.hikvision.park.user;

import com.hikvision.common.util.PermissionUtils;

class PhotoPermissionStateListener implements PermissionUtils.OnPermissionStateListener{

    final PhotoSourceSelectListener photoSourceListener;

    PhotoPermissionStateListener(PhotoSourceSelectListener selectListener) {
        this.photoSourceListener = selectListener;
    }

    @Override
    public void onPermissionStateListener(int permission, int state) {
        if(state == 1) {
            // 弹框引导开启权限
            photoSourceListener.activity.showCameraPermissionDialog();
        } else if(state == 2) {
            photoSourceListener.activity.takePhoto();
        }
    }
}
