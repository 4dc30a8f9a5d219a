/*
 * Turns the date picked in the start-date picker into a yyyy-MM-dd string, the same form
 * showLimitRange parses, and passes it to the presenter's setStartTime.
 */
package com.hikvision.park.bag;

import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;

class TimePickListener implements com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener {
    final BagOrderCreateFragment fragment;

    TimePickListener(BagOrderCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTimeSelect(Date date, View view) {
        // The formatter uses the device's default time zone and locale.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String dateStr = sdf.format(date);
        ((BagPresenter) (fragment.presenter)).setStartTime(dateStr);
    }
}
