/*
 * The close-button listener dismisses the TipDialog and then calls its closeCallback, if one is
 * set.
 */
package com.hikvision.park.common.dialog;

import android.view.View;

class TipCloseClickListener implements View.OnClickListener {
  final TipDialog dialog;

  TipCloseClickListener(TipDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    dialog.dismiss();
    // onDismiss can also fire dismissCallback, so a close click can reach both callbacks.
    if (dialog.closeCallback != null) {
      dialog.closeCallback.onClose();
    }
  }
}
