/*
 * Implements LockManager by delegating to the lock SDK. Each observe call passes the SDK a new
 * callback that wraps the given subscriber.
 */
package com.hikvision.park.common.lock.impl;

import com.hikvision.park.common.lock.LockManager;

import rx.Subscriber;

public class LockManagerImpl implements LockManager {
    private com.lanvatec.locksdk.LockManager sdk;

    public LockManagerImpl(com.lanvatec.locksdk.LockManager sdk) {
        this.sdk = sdk;
    }

    @Override
    public void observeState(Subscriber<? super LockResult> sub) {
        // The SDK's connect call is made here, in observeState. connect() below only calls
        // authenticate with the MAC and key.
        sdk.connect(new StateCallback(this,sub));
    }

    @Override
    public void disconnect() {
        sdk.disconnect();
    }

    @Override
    public void connect(String mac, String key) {
        sdk.authenticate(mac, key);
    }

    @Override
    public void observeLock(Subscriber<? super LockResult> sub) {
        sdk.lock(new LockCallback(this,sub));
    }

    @Override
    public void observeUnlock(Subscriber<? super LockResult> sub) {
        sdk.unlock(new UnlockCallback(this,sub));
    }
}
