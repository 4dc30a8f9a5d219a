/*
 * Runs on the handler for each rebuilt response, and each packet uses up one expected response.
 * The last one ends the operation with that packet, while earlier ones go to the pending callback
 * and the operation stays open. A null packet ends the operation with DataFormatError.
 */
package com.lanvatec.locksdk;

import com.lanvatec.locksdk.protocol.Packet;

class ResponseTask implements Runnable {
    final BleManager manager;
    private final Packet packet;

    ResponseTask(BleManager manager, Packet packet) {
        this.manager = manager;
        this.packet = packet;
    }

    @Override
    public void run() {
        if (packet != null) {
            // 成功
            --manager.pendingCount;
            if (manager.pendingCount == 0) {
                manager.finishOperation(true, LockConstants.ErrorCode.None, packet);
            } else {
                manager.pendingCallback.onResponse(true, LockConstants.ErrorCode.None, packet);
            }
        } else {
            // 错误
            manager.finishOperation(false, LockConstants.ErrorCode.DataFormatError, null);
        }
    }
}
