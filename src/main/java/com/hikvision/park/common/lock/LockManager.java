package com.hikvision.park.common.lock;

import e.n;

public interface LockManager {

    void connect(String mac, String key);

    /**
     * In LockManagerImpl each observe call emits one result to the subscriber, then completes.
     */
    void observeState(n<? super LockResult> sub);

    void observeLock(n<? super LockResult> sub);

    void observeUnlock(n<? super LockResult> sub);

    void disconnect();

    interface LockResult {
        boolean isSuccess();

        int getErrorRes();

        boolean isLocked();
    }
}
