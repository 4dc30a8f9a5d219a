/*
 * Cancel button of the custom birthday picker layout: it dismisses the activity's birthday picker
 * without calling returnData, so no date is applied.
 */
package com.hikvision.park.user;

import android.view.View;

class BirthdayCancelListener implements View.OnClickListener {

    final BirthdayPickerViewListener birthdayPicker;

    BirthdayCancelListener(BirthdayPickerViewListener birthdayPicker) {
        this.birthdayPicker = birthdayPicker;
    }

    @Override
    public void onClick(View v) {
        birthdayPicker.activity.birthdayPicker.dismiss();
    }
}
