/*
 * Adapts a lock SDK result callback to an Rx subscriber. Each result becomes one LockResultImpl,
 * then the subscriber completes.
 */
package com.hikvision.park.common.lock.impl;

import com.lanvatec.locksdk.LockConstants;
import com.lanvatec.locksdk.LockManager;
import com.lanvatec.locksdk.ResultCallback;

import rx.Subscriber;

class LockCallback implements ResultCallback {
    final LockManagerImpl manager;
    final Subscriber sub;

    LockCallback(LockManagerImpl manager, Subscriber sub) {
        this.manager = manager;
        this.sub = sub;
    }

    @Override
    public void onResult(boolean success, LockConstants.ErrorCode state, Object o) {
        // The SDK's payload is cast to LockState, so any other type throws ClassCastException
        // here.
        sub.onNext(new LockResultImpl(success, state, (LockManager.LockState) o));
        sub.onCompleted();
    }
}
