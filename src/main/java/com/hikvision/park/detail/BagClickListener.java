package com.hikvision.park.detail;

import android.view.View;

/**
 * The bag button runs the presenter's hideLoading, which is the bagging path.
 */
class BagClickListener implements View.OnClickListener {

    final ParkingDetailFragment fragment;

    BagClickListener(ParkingDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((ParkingDetailPresenter) fragment.presenter).hideLoading();
    }

}
