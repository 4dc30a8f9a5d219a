/*
 * The cancel button listener; it dismisses the owning ShareDialog without sharing anything.
 */
package com.hikvision.park.common.dialog;

import android.view.View;

class ShareCancelClickListener implements View.OnClickListener {
  final ShareDialog dialog;

  ShareCancelClickListener(ShareDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    dialog.dismiss();
  }
}
