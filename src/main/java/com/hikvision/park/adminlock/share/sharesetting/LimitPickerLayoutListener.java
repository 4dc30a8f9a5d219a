/*
 * Wires the confirm and cancel buttons of the custom share limit picker layout when the picker
 * library inflates it; the button listeners reach the fragment's limitPicker through this object's
 * fragment reference.
 */
package com.hikvision.park.adminlock.share.sharesetting;

import android.view.View;
import android.widget.TextView;

import com.hikvision.park.yuyao.R;

class LimitPickerLayoutListener implements com.bigkoo.pickerview.listener.CustomListener {

  final ShareSettingFragment fragment;

  LimitPickerLayoutListener(ShareSettingFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void customLayout(View view) {
    TextView confirm = (TextView) view.findViewById(R.id.confirm_btn);
    TextView cancel = (TextView) view.findViewById(R.id.cancel_btn);
    confirm.setOnClickListener(new LimitPickerConfirmListener(this));
    cancel.setOnClickListener(new LimitPickerCancelListener(this));
  }
}
