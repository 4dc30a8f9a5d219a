/*
 * Receives the confirm dialog's result and, only on a positive answer, asks the detail presenter
 * to delete the lock whose code the fragment read from its arguments.
 */
package com.hikvision.park.adminlock.detail;

import com.hikvision.park.common.dialog.ConfirmDialog;

class DeleteConfirmListener implements ConfirmDialog.ConfirmCallback {
    final DeleteClickListener owner;

    DeleteConfirmListener(DeleteClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(boolean blag) {
        if (blag) {
            ((LockDetailPresenter) owner.fragment.presenter).deleteLock(owner.fragment.lockCode);
        }
    }
}
