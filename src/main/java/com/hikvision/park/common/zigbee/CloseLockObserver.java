/*
 * Turns the reply of the updateZigbee call made with value 2 into a lock result for the caller's
 * subscriber. Any emitted value becomes a LockStateResult with state 1, which is a success but not
 * locked, followed by completion. Errors are forwarded and then followed by completion as well.
 */
package com.hikvision.park.common.zigbee;

import com.cloud.api.bean.ZigbeeState;

import rx.Observer;
import rx.Subscriber;

class CloseLockObserver implements Observer {
    final ZigbeeLockOperator owner;
    final Subscriber subscriber;

    CloseLockObserver(ZigbeeLockOperator owner, Subscriber subscriber) {
        this.owner = owner;
        this.subscriber = subscriber;
    }

    @Override
    public void onNext(Object obj) {
        // The value is only cast, never read; its arrival alone produces the result.
        notifyClosed((Void) obj);
    }

    @Override
    public void onCompleted() {
    }


    @Override
    public void onError(Throwable throwable) {
        subscriber.onError(throwable);
        subscriber.onCompleted();
    }

    public void notifyClosed(Void obj) {
        subscriber.onNext(new LockStateResult(new ZigbeeState(1)));
        subscriber.onCompleted();
    }
}
