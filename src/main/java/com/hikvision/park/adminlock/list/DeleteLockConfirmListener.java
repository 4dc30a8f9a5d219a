/*
 * Handles the answer to the delete confirmation opened by a long press on a row. Only a confirm
 * sends the chosen lock's code to the list presenter for deletion; cancel changes nothing.
 */
package com.hikvision.park.adminlock.list;

import com.cloud.api.bean.HikLock;
import com.hikvision.park.common.dialog.ConfirmDialog;

class DeleteLockConfirmListener implements ConfirmDialog.ConfirmCallback {
    final HikLock lock;
    final LockItemListener parent;
    DeleteLockConfirmListener(LockItemListener parent, HikLock lock) {
        this.parent = parent;
        this.lock = lock;
    }
    @Override
    public void onResult(boolean isConfirm) {
        if (isConfirm) {
            ((LockListPresenter) parent.fragment.presenter).deleteLock(lock.getLockCode());
        }
    }
}
