/*
 * Handles the share limit picker's cancel button by closing the picker, leaving the limit field
 * and the saved setting unchanged.
 */
package com.hikvision.park.adminlock.share.sharesetting;

import android.view.View;

class LimitPickerCancelListener implements View.OnClickListener {

  final LimitPickerLayoutListener parent;

  LimitPickerCancelListener(LimitPickerLayoutListener parent) {
    this.parent = parent;
  }

  @Override
  public void onClick(View v) {
    parent.fragment.limitPicker.dismiss();
  }
}
