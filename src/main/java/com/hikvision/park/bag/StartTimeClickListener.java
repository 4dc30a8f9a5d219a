/*
 * Opens the start-date picker; showLimitRange must have built pickerView first, and showStartTime
 * makes the row unclickable when the date cannot change.
 */
package com.hikvision.park.bag;

import android.view.View;

class StartTimeClickListener implements View.OnClickListener {
    final BagOrderCreateFragment fragment;

    StartTimeClickListener(BagOrderCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.pickerView.show();
    }
}
