package com.hikvision.park.common.dialog;

import android.view.View;

/**
 * The WeChat button listener; it starts a WeChat share through the owning ShareDialog.
 */
class WechatClickListener implements View.OnClickListener {
  final ShareDialog dialog;

  WechatClickListener(ShareDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    dialog.shareToWechat();
  }
}
