package com.hikvision.park.bag;

import android.view.View;

/**
 * Confirm calls a() before g(). Cancel calls only g(), so a() is the only difference between them.
 */
class PickerConfirmListener implements View.OnClickListener {
    final PickerLayoutListener pickerLayoutListener;

    PickerConfirmListener(PickerLayoutListener pickerLayoutListener) {
        this.pickerLayoutListener = pickerLayoutListener;
    }

    @Override
    public void onClick(View v) {
        pickerLayoutListener.fragment.pickerView.a();
        pickerLayoutListener.fragment.pickerView.g();
    }
}
