/*
 * Forwards each click to the fragment's presenter, which must already be a ParkingDetailPresenter
 * when the click arrives; the clicked view itself is ignored.
 */
package com.hikvision.park.detail;

import android.view.View;

/**
 * The book button runs the presenter's startBook.
 */
class BookClickListener implements View.OnClickListener {

    final ParkingDetailFragment fragment;

    BookClickListener(ParkingDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((ParkingDetailPresenter) fragment.presenter).startBook();
    }

}
