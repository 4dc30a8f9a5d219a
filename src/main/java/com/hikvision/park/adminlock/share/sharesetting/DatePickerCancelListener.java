/*
 * Handles the end date picker's cancel button by closing the picker, leaving the end date field
 * and the saved setting unchanged.
 */
package com.hikvision.park.adminlock.share.sharesetting;

import android.view.View;

class DatePickerCancelListener implements View.OnClickListener {

  final DatePickerLayoutListener parent;

  DatePickerCancelListener(DatePickerLayoutListener parent) {
    this.parent = parent;
  }

  @Override
  public void onClick(View v) {
    parent.fragment.datePicker.dismiss();
  }
}
