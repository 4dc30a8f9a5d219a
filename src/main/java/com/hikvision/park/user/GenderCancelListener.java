/*
 * Cancel button of the custom gender picker layout: it dismisses the picker without returnData,
 * leaving the model's gender unchanged.
 */
package com.hikvision.park.user;

import android.view.View;

class GenderCancelListener implements View.OnClickListener {

    final GenderPickerViewListener genderPicker;

    GenderCancelListener(GenderPickerViewListener genderPicker) {
        this.genderPicker = genderPicker;
    }

    @Override
    public void onClick(View v) {
        genderPicker.activity.genderPicker.dismiss();
    }
}
