/*
 * Cancel button of the photo source dialog: it closes the dialog without notifying any source
 * listener.
 */
package com.hikvision.park.user;

import android.view.View;

class CancelPhotoClickListener implements View.OnClickListener {

    final PhotoPathSelectDialog dialog;

    CancelPhotoClickListener(PhotoPathSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
