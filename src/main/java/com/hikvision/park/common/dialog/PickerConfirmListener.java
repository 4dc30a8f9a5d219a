package com.hikvision.park.common.dialog;

import android.view.View;

class PickerConfirmListener implements View.OnClickListener {

    final PickerLayoutBinder binder;

    PickerConfirmListener(PickerLayoutBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onClick(View v) {
        // Unlike the close button, this calls returnData() on pickerView before dismiss().
        binder.picker.pickerView.returnData();
        binder.picker.pickerView.dismiss();
    }
}
