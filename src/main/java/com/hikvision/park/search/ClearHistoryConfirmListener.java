/*
 * Receives the confirm dialog's answer. Only a confirmation resets currentTab to 0 and has the
 * presenter delete the stored and in-memory history; a cancel changes nothing.
 */
package com.hikvision.park.search;

import com.hikvision.park.common.dialog.ConfirmDialog;

class ClearHistoryConfirmListener implements ConfirmDialog.ConfirmCallback {
    final ClearHistoryClickListener owner;

    ClearHistoryConfirmListener(ClearHistoryClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(boolean isConfirm) {
        if (isConfirm) {
            owner.fragment.currentTab = 0;
            ((SearchPresenter) owner.fragment.presenter).clearHistory();
        }
    }
}
