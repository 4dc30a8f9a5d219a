/*
 * Second half of sendCommand: once LockManager.connect reports the link is ready, it writes the
 * packet and gives attempts to sendData as the number of responses to wait for. If connecting
 * fails, the command's callback gets the error and a null packet.
 */
package com.lanvatec.locksdk;

import com.lanvatec.locksdk.protocol.Packet;

class SendCallback implements ResultCallback {

    final LockManager manager;
    private final Packet packet;
    private final BleManager.ResponseCallback callback;
    private final int attempts;

    SendCallback(LockManager manager, Packet packet, BleManager.ResponseCallback callback, int attempts) {
        this.manager = manager;
        this.packet = packet;
        this.callback = callback;
        this.attempts = attempts;
    }

    @Override
    public void onResult(boolean success, LockConstants.ErrorCode errorCode, Object obj) {
        if (success)
            manager.bleManager.sendData(packet.toBytes(), callback, attempts);
        else
            callback.onResponse(false, errorCode, null);
    }
}
