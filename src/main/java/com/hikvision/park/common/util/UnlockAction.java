package com.hikvision.park.common.util;

import com.hikvision.park.common.lock.LockManager;

import e.h_2;
import e.n;

class UnlockAction implements h_2.a_2<LockManager.LockResult> {
    final LockService manager;

    UnlockAction(LockService manager) {
        this.manager = manager;
    }

    @Override
    public void call(n<? super LockManager.LockResult> subscriber) {
        manager.manager.observeUnlock(subscriber);
    }
}
