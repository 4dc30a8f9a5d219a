/*
 * Handles the reply to the password command. A reply with header 90 and type 17 builds a new
 * LockState from its first two data bytes and reports success. A mismatched reply or a failed
 * operation reports an error and disconnects, so the next command reconnects and sends the
 * password again.
 */
package com.lanvatec.locksdk;

import com.lanvatec.locksdk.protocol.Packet;

class PasswordCallback implements BleManager.ResponseCallback {
    final LockManager manager;
    private final ResultCallback callback;

    PasswordCallback(LockManager manager, ResultCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onResponse(boolean success, LockConstants.ErrorCode errorCode, Packet packet) {
        if (callback == null) {
            return;
        }

        if (success) {
            // update lockstatus
            if (packet.getHeader() == 90 && packet.getType() == 17) {
                byte[] data = packet.getData();
                manager.state = new LockManager.LockState(data[0], data[1]);
                callback.onResult(true, LockConstants.ErrorCode.None, manager.state);
            } else {
                callback.onResult(false, LockConstants.ErrorCode.Identify_Check_Failed, null);
                manager.disconnect();
            }
        } else {
            callback.onResult(false, errorCode, null);
            manager.disconnect();
        }
    }
}
