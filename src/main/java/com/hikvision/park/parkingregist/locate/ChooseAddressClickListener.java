/*
 * Forwards a tap on the location row to the fragment's presenter, which looks up parks near the
 * last located position or reports that none are known.
 */
package com.hikvision.park.parkingregist.locate;

import android.view.View;

/**
 * 所在地区点击事件监听, 查询附近车场.
 */

class ChooseAddressClickListener implements View.OnClickListener {

    final ParkingRegistByLocateFragment fragment;

    ChooseAddressClickListener(ParkingRegistByLocateFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The cast relies on the fragment creating its presenter through newPresenter, which returns
     * this presenter type.
     */
    @Override
    public void onClick(View v) {
        ((ParkingRegistByLocatePresenter) fragment.presenter).searchNearbyParks();
    }
}
