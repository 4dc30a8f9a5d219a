/*
 * Wraps one lock SDK result: a success flag, an error code and the lock's status. It reads them as
 * app-level success, a string resource for the error, and whether the lock is locked.
 */
package com.hikvision.park.common.lock.impl;

import com.hikvision.park.common.lock.LockManager;
import com.hikvision.park.yuyao.R;
import com.lanvatec.locksdk.LockConstants;

public class LockResultImpl implements LockManager.LockResult {
    private boolean success;
    private LockConstants.ErrorCode state;
    private com.lanvatec.locksdk.LockManager.LockState lockState;

    public LockResultImpl(boolean success, LockConstants.ErrorCode state, com.lanvatec.locksdk.LockManager.LockState lockState) {
        this.success = success;
        this.state = state;
        this.lockState = lockState;
    }

    @Override
    public boolean isSuccess() {
        // The SDK flag alone is not enough. A status equal to Unknown's code counts as failure
        // even when success is true.
        return success && lockState.status != LockConstants.LockCommand.Unknown.getCode();
    }

    @Override
    public int getErrorRes() {
        if (state == LockConstants.ErrorCode.NoSignal) {
            return R.string.bt_lock_nosignal;
        } else if (state == LockConstants.ErrorCode.Connect_TimeOut) {
            return R.string.bt_lock_connect_timeout;
        } else if (state == LockConstants.ErrorCode.UnlockFailed) {
            return R.string.unlock_failed;
        } else if (state == LockConstants.ErrorCode.LockFailed) {
            return R.string.lock_failed;
        }
        // Any other error code, including null, maps to the connect_bt_lock_error string.
        return R.string.connect_bt_lock_error;
    }

    @Override
    public boolean isLocked() {
        // A status of UnlockFailed also counts as locked.
        return lockState.status == LockConstants.LockCommand.Lock.getCode() || lockState.status == LockConstants.LockCommand.UnlockFailed.getCode();
    }
}
