/*
 * Passes each queried ZigbeeState to the caller's subscriber wrapped as a LockStateResult, then
 * completes the subscriber. Errors are forwarded and followed by completion. Success and locked
 * status therefore come from the state the server reports, not from a fixed value.
 */
package com.hikvision.park.common.zigbee;

import com.cloud.api.bean.ZigbeeState;

import rx.Observer;
import rx.Subscriber;

class QueryStateObserver implements Observer {
    final ZigbeeLockOperator owner;
    final Subscriber subscriber;

    QueryStateObserver(ZigbeeLockOperator owner, Subscriber subscriber) {
        this.owner = owner;
        this.subscriber = subscriber;
    }

    @Override
    public void onNext(Object obj) {
        // Emitted values must be ZigbeeState; anything else throws a ClassCastException here.
        notifyState((ZigbeeState) obj);
    }

    @Override
    public void onCompleted() {
    }


    @Override
    public void onError(Throwable throwable) {
        subscriber.onError(throwable);
        subscriber.onCompleted();
    }

    public void notifyState(ZigbeeState obj) {
        subscriber.onNext(new LockStateResult(obj));
        subscriber.onCompleted();
    }
}
