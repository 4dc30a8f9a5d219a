/*
 * Confirm button of the birthday picker: returnData hands the current wheel date to the picker's
 * select callback, which writes it into the model, and then the picker is dismissed.
 */
package com.hikvision.park.user;

import android.view.View;

class BirthdayConfirmListener implements View.OnClickListener {

    final BirthdayPickerViewListener birthdayPicker;

    BirthdayConfirmListener(BirthdayPickerViewListener birthdayPicker) {
        this.birthdayPicker = birthdayPicker;
    }

    @Override
    public void onClick(View v) {
        birthdayPicker.activity.birthdayPicker.returnData();
        birthdayPicker.activity.birthdayPicker.dismiss();
    }
}
