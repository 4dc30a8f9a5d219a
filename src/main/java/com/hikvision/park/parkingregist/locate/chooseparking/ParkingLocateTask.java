/*
 * Polls the location manager up to three times on a background thread, 200 ms apart. It posts one
 * message to the presenter's handler as soon as a LatLng appears, or on the third try whatever the
 * result.
 */
package com.hikvision.park.parkingregist.locate.chooseparking;

class ParkingLocateTask implements Runnable {
    final ParkingPresenter presenter;

    ParkingLocateTask(ParkingPresenter parkingPresenter) {
        presenter = parkingPresenter;
    }

    @Override
    public void run() {
        //启用定位，最后一次尝试无论结果如何都加载列表
        for (int i = 0; i < 3; i++) {
            presenter.locationHelper.requestLocation();
            // On the third try (i == 2), currentLatLng may be stored as null, and loadParkingList
            // then falls back to targetLatLng.
            if (i >= 2 || presenter.locationHelper.getLastLatLng() != null) {
                presenter.currentLatLng = presenter.locationHelper.getLastLatLng();
                presenter.handler.sendEmptyMessage(0);
                break;
            } else {
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
