/*
 * Opens the shared time picker to change the leave time. The picker is positioned at the park end
 * date, or at the start date when the end is unknown. pickingType is set to 2, so the selection is
 * checked and stored as the leave time.
 */
package com.hikvision.park.park.complain;

import android.view.View;

import java.util.Calendar;

class LeaveTimeClickListener implements View.OnClickListener {

    final BillComplainFragment fragment;
    final Calendar calendar;

    LeaveTimeClickListener(BillComplainFragment fragment, Calendar calendar) {
        this.fragment = fragment;
        this.calendar = calendar;
    }

    @Override
    public void onClick(View view) {
        // Does nothing before initTimePicker has built the picker or while it is already on
        // screen.
        if (fragment.timePicker != null && !fragment.timePicker.isShowing()) {
            calendar.setTime(fragment.parkEndDate == null ? fragment.parkStartDate : fragment.parkEndDate);
            fragment.timePicker.setDate(calendar);
            fragment.pickingType = 2;
            fragment.timePicker.show();
        }
    }
}
