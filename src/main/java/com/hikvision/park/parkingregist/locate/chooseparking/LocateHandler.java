/*
 * A Handler bound to the looper of the thread that builds ParkingPresenter, so the parking query
 * moves off the background locate thread. Any message triggers loadParkingList with the
 * presenter's current and target LatLng.
 */
package com.hikvision.park.parkingregist.locate.chooseparking;

import android.os.Handler;
import android.os.Message;

class LocateHandler extends Handler {
    final ParkingPresenter presenter;

    LocateHandler(ParkingPresenter parkingPresenter) {
        this.presenter = parkingPresenter;
    }

    @Override
    public void handleMessage(Message msg) {
        presenter.loadParkingList(presenter.currentLatLng, presenter.targetLatLng);
    }
}
