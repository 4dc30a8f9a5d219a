/*
 * Polls the location manager up to three times on a background thread, pausing 200 ms after each
 * failed try. It stops at the first result that has both a non-empty city and a LatLng, and it
 * calls the view from this thread.
 */
package com.hikvision.park.parkingregist.locate.chooseberth;

import android.text.TextUtils;

class BerthLocateTask implements Runnable {
    final BerthLocatePresenter presenter;

    BerthLocateTask(BerthLocatePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        //启用定位，最多尝试3次
        for (int i = 0; i < 3; i++) {
            presenter.locationHelper.requestLocation();
            // A fix counts only when the address, its city and the LatLng are all present, so a
            // LatLng without a city still counts as a miss and is retried.
            if (presenter.locationHelper.getLastAddress() != null && !TextUtils.isEmpty(presenter.locationHelper.getLastAddress().city) &&
                    presenter.locationHelper.getLastLatLng() != null) {
                presenter.city = presenter.locationHelper.getLastAddress().city;
                presenter.latLng = presenter.locationHelper.getLastLatLng();
                if (!TextUtils.isEmpty(presenter.city)) presenter.getView2().onCityLocated(presenter.city);
                if (presenter.latLng != null) presenter.getView2().onLatLngLocated(presenter.latLng);
                break;
            } else if (i < 2) {
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
