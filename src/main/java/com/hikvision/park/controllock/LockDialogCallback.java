/*
 * Passes the final state that LockWaitDialog reports on to the view: success shows the lock state,
 * and failure shows its error message. Unlike LockObserver's failure path, it does not disconnect.
 */
package com.hikvision.park.controllock;

import com.hikvision.park.common.dialog.LockWaitDialog;
import com.hikvision.park.common.zigbee.LockStateResult;

class LockDialogCallback implements LockWaitDialog.LockStateListener {

    final LockObserver observer;

    LockDialogCallback(LockObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onDialogResult(LockStateResult result) {
        if (result.isSuccess()) {
            observer.presenter.getView2().showLockState(result);
        } else {
            observer.presenter.getView2().showErrorMessage(result.getErrorRes());
        }
    }
}
