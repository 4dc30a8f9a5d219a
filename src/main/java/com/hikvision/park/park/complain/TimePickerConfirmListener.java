/*
 * Asks the picker to report its current wheel value to TimePickerSelectListener. Unlike cancel,
 * this listener does not dismiss the picker; that happens only after a valid pick.
 */
package com.hikvision.park.park.complain;

import android.view.View;

class TimePickerConfirmListener implements View.OnClickListener {

    final TimePickerLayoutListener pickerListener;

    TimePickerConfirmListener(TimePickerLayoutListener pickerListener) {
        this.pickerListener = pickerListener;
    }

    @Override
    public void onClick(View view) {
        pickerListener.fragment.timePicker.returnData();
    }
}
