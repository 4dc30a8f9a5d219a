/*
 * Exposes LockManager operations as Rx streams. Each subscribe method builds a cold Observable
 * whose subscription starts the matching manager call, so every call runs a new operation. The
 * work is subscribed on the io scheduler, and results arrive on the Android main thread.
 */
package com.hikvision.park.common.util;

import com.cloud.api.bean.HikLock;
import com.hikvision.park.common.lock.LockManager;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class LockService {
    LockManager manager;

    public LockService(LockManager manager) {
        this.manager = manager;
    }

    public void openLock(HikLock lock) {
        // Only hands the MAC and key to connect; no stream is started.
        manager.connect(lock.getLockMac(), lock.getLockKey());
    }

    public Subscription subscribeState(Observer<LockManager.LockResult> sub) {
        return applySchedule(Observable.create(new StateAction(this)), sub);
    }

    public Subscription subscribeLock(Observer<LockManager.LockResult> sub) {
        return applySchedule(Observable.create(new LockAction(this)), sub);
    }

    public Subscription subscribeUnlock(Observer<LockManager.LockResult> sub) {
        return applySchedule(Observable.create(new UnlockAction(this)), sub);
    }

    public void disconnect() {
        manager.disconnect();
    }

    private Subscription applySchedule(Observable<LockManager.LockResult> observable, Observer<LockManager.LockResult> sub) {
        // If no item arrives within 20 seconds, the observer gets onError with a TimeoutException.
        return observable.timeout(20L, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(sub);
    }
}
