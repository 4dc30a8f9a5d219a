/*
 * Lock abstraction: connect takes a MAC and key. Each observe method delivers LockResult values
 * that carry success, an error text resource and the locked state.
 */
package com.hikvision.park.common.lock;

import rx.Subscriber;

public interface LockManager {

    void connect(String mac, String key);

    void observeState(Subscriber<? super LockResult> sub);

    void observeLock(Subscriber<? super LockResult> sub);

    void observeUnlock(Subscriber<? super LockResult> sub);

    void disconnect();

    interface LockResult {
        boolean isSuccess();

        int getErrorRes();

        boolean isLocked();
    }
}
