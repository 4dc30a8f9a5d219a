/*
 * Confirm button of the gender picker: returnData passes the highlighted option to
 * GenderSelectListener, which updates the model, and then the picker is dismissed.
 */
package com.hikvision.park.user;

import android.view.View;

class GenderConfirmListener implements View.OnClickListener {

    final GenderPickerViewListener genderPicker;

    GenderConfirmListener(GenderPickerViewListener genderPicker) {
        this.genderPicker = genderPicker;
    }

    @Override
    public void onClick(View v) {
        genderPicker.activity.genderPicker.returnData();
        genderPicker.activity.genderPicker.dismiss();
    }
}
