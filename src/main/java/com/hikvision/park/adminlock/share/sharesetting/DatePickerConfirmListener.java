package com.hikvision.park.adminlock.share.sharesetting;

import android.view.View;

class DatePickerConfirmListener implements View.OnClickListener {

  final DatePickerLayoutListener parent;

  DatePickerConfirmListener(DatePickerLayoutListener parent) {
    this.parent = parent;
  }

  @Override
  public void onClick(View v) {
    // Confirm calls a() and then g(). DatePickerCancelListener calls only g().
    parent.fragment.datePicker.a();
    parent.fragment.datePicker.g();
  }
}
