/*
 * The QQ button listener; it starts a QQ share through the owning ShareDialog.
 */
package com.hikvision.park.common.dialog;

import android.view.View;

class QqClickListener implements View.OnClickListener {
  final ShareDialog dialog;

  QqClickListener(ShareDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    dialog.shareToQq();
  }
}
