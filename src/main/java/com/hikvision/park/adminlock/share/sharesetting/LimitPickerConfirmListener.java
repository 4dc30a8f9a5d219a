package com.hikvision.park.adminlock.share.sharesetting;

import android.view.View;

class LimitPickerConfirmListener implements View.OnClickListener {

  final LimitPickerLayoutListener parent;

  LimitPickerConfirmListener(LimitPickerLayoutListener parent) {
    this.parent = parent;
  }

  @Override
  public void onClick(View v) {
    // Confirm calls returnData() and then dismiss(). Cancel calls only dismiss().
    parent.fragment.limitPicker.returnData();
    parent.fragment.limitPicker.dismiss();
  }
}
