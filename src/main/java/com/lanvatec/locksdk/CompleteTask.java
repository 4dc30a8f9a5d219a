/*
 * Runs 500 ms after the link reaches the connected state and ends the pending connect operation
 * with success, which reaches ConnectCallback.
 */
package com.lanvatec.locksdk;

class CompleteTask implements Runnable {
    final BleManager.BleMessageHandler messageHandler;

    CompleteTask(BleManager.BleMessageHandler messageHandler) {

        this.messageHandler = messageHandler;
    }

    @Override
    public void run() {
        messageHandler.getManager().finishOperation(true, LockConstants.ErrorCode.None, null);
    }
}
