/*
 * Click handler that sends each tap to ParkingDetailPresenter.navigateByName through the
 * fragment's presenter, cast when the click happens.
 */
package com.hikvision.park.detail;

import android.view.View;

class NavigateNameClickListener implements View.OnClickListener {

    final ParkingDetailFragment fragment;

    NavigateNameClickListener(ParkingDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((ParkingDetailPresenter) fragment.presenter).navigateByName();
    }

}
