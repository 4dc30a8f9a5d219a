/*
 * Tries up to three times, 500 ms apart, to get a city and coordinates from the presenter's
 * locator. On the first complete result it publishes them to the presenter's volatile fields.
 */
package com.hikvision.park.book;

import android.text.TextUtils;

class LocationFetchRunnable implements Runnable {

    final BookParkingListPresenter presenter;

    LocationFetchRunnable(BookParkingListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        int tryCount = 0;
        // tryCount is 1, 2 and 3 on the three attempts. A sleep follows only the first two, so a
        // run that fails every time waits about 1 s in total plus the locating time.
        while (tryCount++ < 3) {
            presenter.locator.requestLocation();
            // A result counts only when the city is non-empty and the position is non-null. city
            // is written before location.
            if (presenter.locator.getLastAddress() != null && !TextUtils.isEmpty(presenter.locator.getLastAddress().city)
                    && presenter.locator.getLastLatLng() != null) {
                presenter.city = presenter.locator.getLastAddress().city;
                presenter.location = presenter.locator.getLastLatLng();
                break;
            }
            if (tryCount < 3) {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // Restoring the interrupt flag and returning ends locating when detachView
                    // interrupts the thread. city and location keep whatever values they had.
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }
}
