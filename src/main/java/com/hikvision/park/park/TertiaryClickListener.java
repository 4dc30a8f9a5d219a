/*
 * Routes taps on the tertiary button to the presenter's onPayClick, with no checks of its own in
 * the listener.
 */
package com.hikvision.park.park;

import android.view.View;

class TertiaryClickListener implements View.OnClickListener {

    final ParkRecordDetailFragment fragment;

    TertiaryClickListener(ParkRecordDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((ParkPresenter) fragment.presenter).onPayClick();
    }
}
