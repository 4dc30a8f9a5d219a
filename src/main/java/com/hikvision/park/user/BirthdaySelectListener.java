/*
 * Receives the date chosen in the birthday picker and stores it in the view model as a yyyyMMdd
 * string via the activity's formatBirthday.
 */
package com.hikvision.park.user;

import android.view.View;

import java.util.Date;

class BirthdaySelectListener implements com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener {

    final UserInfoEditActivity activity;

    BirthdaySelectListener(UserInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelect(Date d, View view) {
        activity.model.birthday.set(activity.formatBirthday(d));
    }

}
