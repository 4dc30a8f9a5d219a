/*
 * Wires the confirm and cancel buttons of the custom end date picker layout when the picker
 * library inflates it; the button listeners reach the fragment's datePicker through this object's
 * fragment reference.
 */
package com.hikvision.park.adminlock.share.sharesetting;

import android.view.View;
import android.widget.TextView;

import com.hikvision.park.yuyao.R;

class DatePickerLayoutListener implements com.bigkoo.pickerview.listener.CustomListener {

  final ShareSettingFragment fragment;

  DatePickerLayoutListener(ShareSettingFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void customLayout(View view) {
    TextView confirm = (TextView) view.findViewById(R.id.confirm_btn);
    TextView cancel = (TextView) view.findViewById(R.id.cancel_btn);
    confirm.setOnClickListener(new DatePickerConfirmListener(this));
    cancel.setOnClickListener(new DatePickerCancelListener(this));
  }
}
