/*
 * Polls the map location helper on a background thread until it reports a city and coordinates. It
 * then stores both on the presenter and hands off to the main thread through LocationDoneRunnable.
 * If all three attempts fail, nothing is posted and the list stays empty until a later attach.
 */
package com.hikvision.park.bag;

import android.text.TextUtils;

class LocationRunnable implements Runnable {
    final BagableParkingListPresenter presenter;

    LocationRunnable(BagableParkingListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        int count = 0;
        // up to three attempts, half a second apart
        while (count < 3) {
            count++;
            presenter.locationHelper.requestLocation();
            // An attempt succeeds only when address, city and coordinates are all present. The
            // sleep is skipped after the third attempt.
            if (presenter.locationHelper.getLastAddress() != null
                    && !TextUtils.isEmpty(presenter.locationHelper.getLastAddress().city)
                    && presenter.locationHelper.getLastLatLng() != null) {
                presenter.city = presenter.locationHelper.getLastAddress().city;
                presenter.location = presenter.locationHelper.getLastLatLng();
                presenter.mainHandler.post(new LocationDoneRunnable(this));
                return;
            } else if (count < 3) {
                try {
                    Thread.sleep(500L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
