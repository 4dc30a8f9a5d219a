/*
 * Fires timeoutMillis after an operation begins. On a connected link only the operation fails,
 * with Operate_TimeOut. Otherwise it fails with Connect_TimeOut and the link is torn down.
 */
package com.lanvatec.locksdk;

class TimeoutTask implements Runnable {
    final BleManager manager;

    TimeoutTask(BleManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // 超时 处理：disconnect，finishOperation
        if (manager.isConnected()) {
            manager.finishOperation(false, LockConstants.ErrorCode.Operate_TimeOut, null);
        } else {
            manager.finishOperation(false, LockConstants.ErrorCode.Connect_TimeOut, null);
            // The operation is already finished here, so the Disconnected report from disconnect
            // finds no callback.
            manager.disconnect();
        }
    }
}
