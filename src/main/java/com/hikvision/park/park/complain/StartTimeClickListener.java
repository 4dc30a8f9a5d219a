/*
 * Opens the shared time picker at the current park start date and sets pickingType to 1, so
 * TimePickerSelectListener checks and stores the pick as the start time. It does nothing before
 * the picker exists or while it is showing.
 */
package com.hikvision.park.park.complain;

import android.view.View;

import java.util.Calendar;

class StartTimeClickListener implements View.OnClickListener {

    final BillComplainFragment fragment;
    final Calendar calendar;

    StartTimeClickListener(BillComplainFragment fragment, Calendar calendar) {
        this.fragment = fragment;
        this.calendar = calendar;
    }

    @Override
    public void onClick(View view) {
        if (fragment.timePicker != null && !fragment.timePicker.isShowing()) {
            calendar.setTime(fragment.parkStartDate);
            fragment.timePicker.setDate(calendar);
            fragment.pickingType = 1;
            fragment.timePicker.show();
        }
    }
}
