/*
 * Adapts the connect operation's ResponseCallback to a ResultCallback. Success always reports
 * ErrorCode.None and failure passes the error code on; neither passes a result object.
 */
package com.lanvatec.locksdk;

import com.lanvatec.locksdk.protocol.Packet;

class ConnectCallback implements BleManager.ResponseCallback {

    final BleManager manager;
    private final ResultCallback callback;

    ConnectCallback(BleManager manager, ResultCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onResponse(boolean success, LockConstants.ErrorCode errorCode, Packet packet) {
        if (success) {
            callback.onResult(true, LockConstants.ErrorCode.None, null);
        } else {
            callback.onResult(false, errorCode, null);
        }
    }
}
