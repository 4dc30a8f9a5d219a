package com.hikvision.park.common.util;

import com.cloud.api.bean.HikLock;
import com.hikvision.park.common.lock.LockManager;

import e.h_2;
import e.i_2;
import e.o;

import java.util.concurrent.TimeUnit;

/**
 * Each subscribe method builds a new source, so every subscription issues a fresh call to the
 * manager.
 */
public class LockService {
    LockManager manager;

    public LockService(LockManager manager) {
        this.manager = manager;
    }

    /**
     * Only passes MAC and key to connect. Lock commands come from the subscribe methods.
     */
    public void openLock(HikLock lock) {
        manager.connect(lock.getLockMac(), lock.getLockKey());
    }

    public o subscribeState(i_2<LockManager.LockResult> sub) {
        return applySchedule(h_2.a(new StateAction(this)), sub);
    }

    public o subscribeLock(i_2<LockManager.LockResult> sub) {
        return applySchedule(h_2.a(new LockAction(this)), sub);
    }

    public o subscribeUnlock(i_2<LockManager.LockResult> sub) {
        return applySchedule(h_2.a(new UnlockAction(this)), sub);
    }

    public void disconnect() {
        manager.disconnect();
    }

    private o applySchedule(h_2<LockManager.LockResult> observable, i_2<LockManager.LockResult> sub) {
        // All three operations share the same 20-second setting and scheduling chain.
        return observable.a(20L, TimeUnit.SECONDS).b(e.g.a_2.c()).a(e.a.b.a_2.a()).a(sub);
    }
}
