/*
 * Reads the responses to the lock command, which LockManager sends expecting two replies. A reply
 * with header 90 and type 2 is ignored while another reply is still expected. After the last reply
 * it sets the shared state to the Lock code and reports success. Any other reply fails the command
 * with LockFailed.
 */
package com.lanvatec.locksdk;

import com.lanvatec.locksdk.protocol.Packet;

class LockCallback implements BleManager.ResponseCallback {

    final LockManager manager;
    private final ResultCallback callback;

    LockCallback(LockManager manager, ResultCallback callback) {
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
            if (packet.getHeader() == 90 && packet.getType() == 2) {
                if (!manager.bleManager.hasPending()) {
                    manager.state.status = LockConstants.LockCommand.Lock.getCode();
                    callback.onResult(true, LockConstants.ErrorCode.None, manager.state);
                }
            } else {
                if (manager.bleManager.hasPending()) {
                    // Ends the operation early. finishOperation clears the count and calls this
                    // callback again with the same packet, which then takes the branch below.
                    manager.bleManager.finishOperation(true, LockConstants.ErrorCode.LockFailed, packet);
                } else {
                    manager.state.status = LockConstants.LockCommand.LockFailed.getCode();
                    callback.onResult(false, LockConstants.ErrorCode.LockFailed, manager.state);
                }
            }
        } else {
            callback.onResult(false, errorCode, manager.state);
        }
    }
}
