package com.hikvision.park.common.zigbee;

import com.cloud.api.bean.ZigbeeState;

import e.i_2;
import e.n;

class OpenLockObserver implements i_2 {
    final ZigbeeLockOperator owner;
    final n subscriber;

    OpenLockObserver(ZigbeeLockOperator owner, n subscriber) {
        this.owner = owner;
        this.subscriber = subscriber;
    }

    @Override
    public void onNext(Object obj) {
        notifyOpened((Void) obj);
    }

    @Override
    public void onCompleted() {
    }


    @Override
    public void onError(Throwable throwable) {
        subscriber.onError(throwable);
        subscriber.onCompleted();
    }

    /**
     * The reply carries no state, so success is reported as a fixed state 0, which counts as
     * locked.
     */
    public void notifyOpened(Void obj) {
        subscriber.onNext(new LockStateResult(new ZigbeeState(0)));
        subscriber.onCompleted();
    }
}
