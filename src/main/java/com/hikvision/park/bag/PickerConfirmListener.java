package com.hikvision.park.bag;

import android.view.View;

/**
 * Confirm calls returnData() before dismiss(). Cancel calls only dismiss(), so returnData() is the only difference.
 */
class PickerConfirmListener implements View.OnClickListener {
    final PickerLayoutListener pickerLayoutListener;

    PickerConfirmListener(PickerLayoutListener pickerLayoutListener) {
        this.pickerLayoutListener = pickerLayoutListener;
    }

    @Override
    public void onClick(View v) {
        pickerLayoutListener.fragment.pickerView.returnData();
        pickerLayoutListener.fragment.pickerView.dismiss();
    }
}
