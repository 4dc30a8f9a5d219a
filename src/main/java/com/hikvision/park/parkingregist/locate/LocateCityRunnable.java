/*
 * Runs on the presenter's background thread and asks the location helper for a fix up to three
 * times, half a second apart, until it has both a city name and coordinates, then stores them in
 * the presenter's city and location fields. If every try fails, those fields keep their earlier
 * values, so a later nearby-park search shows the no-parks dialog.
 */
package com.hikvision.park.parkingregist.locate;

import android.text.TextUtils;

/**
 * 定位线程, 获取当前定位城市名.
 */

class LocateCityRunnable implements Runnable {

    final ParkingRegistByLocatePresenter presenter;

    LocateCityRunnable(ParkingRegistByLocatePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        int maxConnectNum = 3;
        int connectNum = 0;
        while (connectNum < maxConnectNum) {
            connectNum++;
            // 百度定位
            presenter.locationHelper.requestLocation();
            if (presenter.locationHelper.getLastAddress() != null
                    && !TextUtils.isEmpty(presenter.locationHelper.getLastAddress().city)
                    && presenter.locationHelper.getLastLatLng() != null) {
                presenter.city = presenter.locationHelper.getLastAddress().city;
                presenter.location = presenter.locationHelper.getLastLatLng();
                break;
            } else {// 重新定位
                // After the third failed try the loop ends at once instead of sleeping again.
                if (connectNum >= maxConnectNum) {
                    break;
                }
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
