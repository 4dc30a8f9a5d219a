/*
 * Click handler for the collect icon that calls the presenter's toggleCollect, the same action as
 * the toolbar collection item.
 */
package com.hikvision.park.detail;

import android.view.View;

class CollectClickListener implements View.OnClickListener {
    final ParkingDetailFragment fragment;

    CollectClickListener(ParkingDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((ParkingDetailPresenter) fragment.presenter).toggleCollect();
    }
}
