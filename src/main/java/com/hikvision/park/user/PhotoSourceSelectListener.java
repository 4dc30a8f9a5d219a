/*
 * Turns the dialog's source code into an action. Code 2 opens the gallery directly, code 1 first
 * checks permission 2 through PermissionUtils and continues in PhotoPermissionStateListener, and
 * other codes are ignored.
 */
package com.hikvision.park.user;

import com.hikvision.common.util.PermissionUtils;

class PhotoSourceSelectListener implements PhotoPathSelectDialog.PhotoSourceListener {

    final UserInfoEditActivity activity;

    PhotoSourceSelectListener(UserInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPhotoSourceSelected(int source) {
        if (source == 2) {
            activity.pickPhotoFromGallery();
        } else if (source == 1) {
            PermissionUtils.checkPermissionStatus(activity, 2,
                    new PhotoPermissionStateListener(this));
        }
    }

}
