/*
 * Gallery button of the photo source dialog: it reports source code 2 if a listener is set, then
 * dismisses the dialog in either case.
 */
package com.hikvision.park.user;

import android.view.View;

class GalleryClickListener implements View.OnClickListener {

    final PhotoPathSelectDialog dialog;

    GalleryClickListener(PhotoPathSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.listener != null) {
            dialog.listener.onPhotoSourceSelected(2);
        }
        dialog.dismiss();
    }

}
