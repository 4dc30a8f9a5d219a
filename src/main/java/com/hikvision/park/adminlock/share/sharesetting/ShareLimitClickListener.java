/*
 * Opens the share limit picker when the share limit field is tapped.
 */
package com.hikvision.park.adminlock.share.sharesetting;

import android.view.View;

class ShareLimitClickListener implements View.OnClickListener {

  final ShareSettingFragment fragment;

  ShareLimitClickListener(ShareSettingFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    fragment.limitPicker.show();
  }
}
