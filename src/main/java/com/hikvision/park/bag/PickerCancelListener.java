/*
 * Handles the cancel button that PickerLayoutListener wires into the start-date picker layout,
 * reaching the picker through the fragment.
 */
package com.hikvision.park.bag;

import android.view.View;

/**
 * Cancel calls only dismiss() and never returnData().
 */
class PickerCancelListener implements View.OnClickListener {
    final PickerLayoutListener pickerLayoutListener;

    PickerCancelListener(PickerLayoutListener pickerLayoutListener) {
        this.pickerLayoutListener = pickerLayoutListener;
    }

    @Override
    public void onClick(View v) {
        pickerLayoutListener.fragment.pickerView.dismiss();
    }
}
