package com.hikvision.park.common.dialog;

import android.view.View;

/**
 * The WeChat Moments button listener; it starts a Moments share through the owning ShareDialog.
 */
class WechatMomentsClickListener implements View.OnClickListener {
  final ShareDialog dialog;

  WechatMomentsClickListener(ShareDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    dialog.shareToWechatMoments();
  }
}
