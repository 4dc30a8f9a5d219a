/*
 * Routes taps on the secondary button to the presenter's switchBillState, with no logic of its
 * own.
 */
package com.hikvision.park.park;

import android.view.View;

class SecondaryClickListener implements View.OnClickListener {

    final ParkRecordDetailFragment fragment;

    SecondaryClickListener(ParkRecordDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((ParkPresenter) fragment.presenter).switchBillState();
    }
}
