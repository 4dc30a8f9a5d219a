package com.hikvision.park.adminlock.share.sharesetting;

import android.view.View;

class LimitPickerConfirmListener implements View.OnClickListener {

  final LimitPickerLayoutListener parent;

  LimitPickerConfirmListener(LimitPickerLayoutListener parent) {
    this.parent = parent;
  }

  @Override
  public void onClick(View v) {
    // Confirm calls a() and then g(). Cancel calls only g().
    parent.fragment.limitPicker.a();
    parent.fragment.limitPicker.g();
  }
}
