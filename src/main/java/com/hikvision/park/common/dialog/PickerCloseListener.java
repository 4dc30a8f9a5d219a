package com.hikvision.park.common.dialog;

import android.view.View;

class PickerCloseListener implements View.OnClickListener {

    final PickerLayoutBinder binder;

    PickerCloseListener(PickerLayoutBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onClick(View v) {
        // Calls only dismiss(), without the returnData() call the confirm button makes.
        binder.picker.pickerView.dismiss();
    }
}
