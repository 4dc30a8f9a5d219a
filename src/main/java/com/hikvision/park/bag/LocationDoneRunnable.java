/*
 * Posted to the main handler by LocationRunnable once a location is found; it starts the nearby
 * parking query on that thread.
 */
package com.hikvision.park.bag;

class LocationDoneRunnable implements Runnable {
    final LocationRunnable runnable;

    LocationDoneRunnable(LocationRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        runnable.presenter.loadNearbyParking();
    }
}
