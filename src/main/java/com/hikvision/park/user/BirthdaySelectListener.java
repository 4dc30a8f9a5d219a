package com.hikvision.park.user;

import android.view.View;

import java.util.Date;

class BirthdaySelectListener implements com.bigkoo.pickerview.c_2.b_2 {

    final UserInfoEditActivity activity;

    BirthdaySelectListener(UserInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Date d, View view) {
        activity.model.phone.set(activity.formatBirthday(d));
    }

}
