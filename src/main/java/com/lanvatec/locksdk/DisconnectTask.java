/*
 * Posted when a connected link drops; it disconnects the manager on the handler, which fails any
 * pending operation with Disconnected.
 */
package com.lanvatec.locksdk;

class DisconnectTask implements Runnable {
    final BleServiceListener listener;

    DisconnectTask(BleServiceListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.manager.disconnect();
    }
}
