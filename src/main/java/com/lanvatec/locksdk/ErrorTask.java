/*
 * Ends the pending operation with BLE_ERROR before disconnecting, so its callback sees that code
 * and not the Disconnected that disconnect would report.
 */
package com.lanvatec.locksdk;

class ErrorTask implements Runnable {
    final BleServiceListener listener;

    ErrorTask(BleServiceListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.manager.finishOperation(false, LockConstants.ErrorCode.BLE_ERROR, null);
        listener.manager.disconnect();
    }
}
