/*
 * Handles a tap on the lock-detail delete button by showing a cancel/confirm dialog. The delete
 * request itself is only sent later, by DeleteConfirmListener, and only if the user confirms.
 */
package com.hikvision.park.adminlock.detail;

import android.view.View;

import com.hikvision.park.common.dialog.ConfirmDialog;
import com.hikvision.park.yuyao.R;

class DeleteClickListener implements View.OnClickListener {

    final LockDetailFragment fragment;

    DeleteClickListener(LockDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // show confirm dialog
        ConfirmDialog confirmDialog = new ConfirmDialog();
        confirmDialog.setButtonTexts(fragment.getString(R.string.cancel),
                fragment.getString(R.string.confirm));
        confirmDialog.setContent(fragment.getString(R.string.confirm_delete_lock));
        confirmDialog.setCallback(new DeleteConfirmListener(this));
        // The dialog is shown through the fragment's child manager, so it belongs to the detail
        // screen rather than to the activity.
        confirmDialog.show(fragment.getChildFragmentManager(), null);
    }
}
