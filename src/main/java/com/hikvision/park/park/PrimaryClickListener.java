package com.hikvision.park.park;

import android.view.View;

/**
 * A tap on the primary button only calls the presenter's chooseCoupon.
 */
class PrimaryClickListener implements View.OnClickListener {

    final ParkRecordDetailFragment fragment;

    PrimaryClickListener(ParkRecordDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((ParkPresenter) fragment.presenter).chooseCoupon();
    }
}
