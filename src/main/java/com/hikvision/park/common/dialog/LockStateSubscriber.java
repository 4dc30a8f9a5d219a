/*
 * Handles each lock-state query result for LockWaitDialog. It either finishes the dialog with that
 * state or with state -1, or schedules another query 3000 ms later.
 */
package com.hikvision.park.common.dialog;

import com.cloud.api.bean.ZigbeeState;
import com.hikvision.common.logging.Log4J;

class LockStateSubscriber implements rx.Observer {

    final LockWaitDialog dialog;

    LockStateSubscriber(LockWaitDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        LockWaitDialog.LOGGER.error(Log4J.getErrorInfoFromException(e));
        dialog.showError(e);
        //认为车锁网络超时，车位锁失败了
        dialog.handleLockState(new ZigbeeState(-1));
    }

    @Override
    public void onNext(Object o) {
        handleLockState((ZigbeeState) o);
    }

    public void handleLockState(ZigbeeState state) {
        // The count is checked before the state: four pending results raise retryCount from 0 to
        // 4, so the fifth result ends with -1 whatever it holds.
        if (dialog.retryCount > 3) {
            dialog.handleLockState(new ZigbeeState(-1));
        } else if (dialog.operateType == 2 && (state.getLockState() != 0 && state.getLockState() != 88)) {
            dialog.handleLockState(state);
        } else if (dialog.operateType == 1 && (state.getLockState() != 1 && state.getLockState() != 88)) {
            dialog.handleLockState(state);
        } else {
            dialog.retryCount++;
            dialog.handler.postDelayed(dialog.pollRunnable, 3000);
        }
    }
}
