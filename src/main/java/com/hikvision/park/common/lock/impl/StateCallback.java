/*
 * Adapts the lock SDK connect callback to an Rx subscriber. Each result becomes one LockResultImpl
 * carrying the state, then the subscriber completes.
 */
package com.hikvision.park.common.lock.impl;

import com.lanvatec.locksdk.LockConstants;
import com.lanvatec.locksdk.LockManager;
import com.lanvatec.locksdk.ResultCallback;

import rx.Subscriber;

class StateCallback implements ResultCallback {
    final LockManagerImpl manager;
    final Subscriber sub;

    StateCallback(LockManagerImpl manager, Subscriber sub) {
        this.manager = manager;
        this.sub = sub;
    }

    @Override
    public void onResult(boolean success, LockConstants.ErrorCode state, Object o) {
        // The payload must be a LockState; any other type throws ClassCastException.
        sub.onNext(new LockResultImpl(success, state, (LockManager.LockState) o));
        sub.onCompleted();
    }
}
