/*
 * Rx subscribe action: every subscription starts a new unlock command through the LockService's
 * LockManager, which reports back to that subscriber.
 */
package com.hikvision.park.common.util;

import com.hikvision.park.common.lock.LockManager;

import rx.Observable;
import rx.Subscriber;

class UnlockAction implements Observable.OnSubscribe<LockManager.LockResult> {
    final LockService manager;

    UnlockAction(LockService manager) {
        this.manager = manager;
    }

    @Override
    public void call(Subscriber<? super LockManager.LockResult> subscriber) {
        manager.manager.observeUnlock(subscriber);
    }
}
