/*
 * Adapts the lock SDK unlock callback to an Rx subscriber. It emits one LockResultImpl per result
 * and then completes.
 */
package com.hikvision.park.common.lock.impl;

import com.lanvatec.locksdk.LockConstants;
import com.lanvatec.locksdk.LockManager;
import com.lanvatec.locksdk.ResultCallback;

import rx.Subscriber;

class UnlockCallback implements ResultCallback {
    final LockManagerImpl manager;
    final Subscriber sub;

    UnlockCallback(LockManagerImpl manager, Subscriber sub) {
        this.manager = manager;
        this.sub = sub;
    }

    @Override
    public void onResult(boolean success, LockConstants.ErrorCode state, Object o) {
        // The payload is cast to LockState; any other type throws ClassCastException before
        // onNext.
        sub.onNext(new LockResultImpl(success, state, (LockManager.LockState) o));
        sub.onCompleted();
    }
}
