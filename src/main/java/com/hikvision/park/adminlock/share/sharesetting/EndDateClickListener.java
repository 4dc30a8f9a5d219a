/*
 * Opens the end date picker when the end date field is tapped.
 */
package com.hikvision.park.adminlock.share.sharesetting;

import android.view.View;

class EndDateClickListener implements View.OnClickListener {

  final ShareSettingFragment fragment;

  EndDateClickListener(ShareSettingFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    fragment.datePicker.show();
  }
}
