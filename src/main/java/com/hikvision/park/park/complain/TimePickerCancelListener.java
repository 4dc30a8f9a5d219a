/*
 * Dismisses the complaint screen's time picker when the custom cancel button is tapped, reaching
 * the fragment through the layout listener that created this listener.
 */
package com.hikvision.park.park.complain;

import android.view.View;

class TimePickerCancelListener implements View.OnClickListener {

    final TimePickerLayoutListener pickerListener;

    TimePickerCancelListener(TimePickerLayoutListener pickerListener) {
        this.pickerListener = pickerListener;
    }

    @Override
    public void onClick(View view) {
        pickerListener.fragment.timePicker.dismiss();
    }
}
