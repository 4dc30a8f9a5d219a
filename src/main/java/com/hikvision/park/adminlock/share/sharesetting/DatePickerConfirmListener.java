package com.hikvision.park.adminlock.share.sharesetting;

import android.view.View;

class DatePickerConfirmListener implements View.OnClickListener {

  final DatePickerLayoutListener parent;

  DatePickerConfirmListener(DatePickerLayoutListener parent) {
    this.parent = parent;
  }

  @Override
  public void onClick(View v) {
    // Confirm calls returnData() and then dismiss(). DatePickerCancelListener calls only dismiss().
    parent.fragment.datePicker.returnData();
    parent.fragment.datePicker.dismiss();
  }
}
