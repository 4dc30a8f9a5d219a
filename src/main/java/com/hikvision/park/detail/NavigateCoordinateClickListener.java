/*
 * Click handler that sends each tap to ParkingDetailPresenter.navigateByCoordinate through the
 * fragment's presenter field, cast at click time.
 */
package com.hikvision.park.detail;

import android.view.View;

class NavigateCoordinateClickListener implements View.OnClickListener {

    final ParkingDetailFragment fragment;

    NavigateCoordinateClickListener(ParkingDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((ParkingDetailPresenter) fragment.presenter).navigateByCoordinate();
    }

}
