/*
 * Implements LockManager for a Zigbee lock by calling ParkingApi with the lock's park ID, berth
 * number, plate number and plate colour. State queries, lock (value 1) and unlock (value 2) each
 * subscribe an observer from this package, which converts the reply into a LockStateResult for the
 * caller's subscriber. connect and disconnect do nothing, since the lock is reached only through
 * these API calls.
 */
package com.hikvision.park.common.zigbee;

import com.cloud.api.ParkingApi;
import com.cloud.api.bean.HikLock;
import com.hikvision.park.common.lock.LockManager;

import rx.Subscriber;

public class ZigbeeLockOperator implements LockManager {
    private ParkingApi client;
    private HikLock lock;

    public ZigbeeLockOperator(ParkingApi client, HikLock lock) {
        this.client = client;
        this.lock = lock;
    }

    @Override
    public void connect(String ip, String pwd) {
    }

    @Override
    public void observeState(Subscriber<? super LockResult> subscriber) {
        client.queryZigbeeState(lock.getParkId(), lock.getBerthNo(), lock.getPlateNo(), lock.getPlateColor()).subscribe(new QueryStateObserver(this, subscriber));
    }

    @Override
    public void observeLock(Subscriber<? super LockResult> subscriber) {
        // Value 1 requests locking; on reply, the caller receives state 0, which LockStateResult
        // reports as locked.
        client.updateZigbee(lock.getParkId(), lock.getBerthNo(), lock.getPlateNo(), lock.getPlateColor(), Integer.valueOf(1)).subscribe(new OpenLockObserver(this, subscriber));
    }

    @Override
    public void observeUnlock(Subscriber<? super LockResult> subscriber) {
        // Value 2 requests unlocking; the reply is reported as state 1, a success that is not
        // locked.
        client.updateZigbee(lock.getParkId(), lock.getBerthNo(), lock.getPlateNo(), lock.getPlateColor(), Integer.valueOf(2)).subscribe(new CloseLockObserver(this, subscriber));
    }

    @Override
    public void disconnect() {
    }

}
