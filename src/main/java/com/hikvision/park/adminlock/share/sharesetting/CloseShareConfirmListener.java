/*
 * Saves the share setting as closed, using the current limit and date fields, only when the user
 * confirms the close-share dialog.
 */
package com.hikvision.park.adminlock.share.sharesetting;

import com.hikvision.park.common.dialog.ConfirmDialog;

class CloseShareConfirmListener implements ConfirmDialog.ConfirmCallback {

  final ShareSettingFragment fragment;

  CloseShareConfirmListener(ShareSettingFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onResult(boolean confirm) {
    if (confirm) {
      fragment.saveShareSetting(false);
    }
  }
}
