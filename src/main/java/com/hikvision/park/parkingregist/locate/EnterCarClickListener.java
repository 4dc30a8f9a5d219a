/*
 * Sends the first registration attempt for the selected berth with replace set to 0; the fragment
 * enables this button only once both park and berth are set, so those fields are non-null here.
 */
package com.hikvision.park.parkingregist.locate;

import android.view.View;

/**
 * 进场按钮点击事件响应.
 *
 */

class EnterCarClickListener implements View.OnClickListener {

    final ParkingRegistByLocateFragment fragment;

    EnterCarClickListener(ParkingRegistByLocateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((ParkingRegistByLocatePresenter) fragment.presenter).registParking(fragment.berth.getBerthNo(), fragment.plateNo, fragment.plateColor, fragment.parkingInfo.getParkId(), 0);
    }

}
