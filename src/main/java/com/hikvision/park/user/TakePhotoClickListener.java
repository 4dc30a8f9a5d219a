/*
 * Camera button of the photo source dialog: it reports source code 1 if a listener is set, then
 * dismisses the dialog in either case.
 */
package com.hikvision.park.user;

import android.view.View;

class TakePhotoClickListener implements View.OnClickListener {

    final PhotoPathSelectDialog dialog;

    TakePhotoClickListener(PhotoPathSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.listener != null) {
            dialog.listener.onPhotoSourceSelected(1);
        }
        dialog.dismiss();
    }

}
