/*
 * Handles the share result text from SharePlatActionListener: it shows the text as a short toast
 * and closes the ShareDialog.
 */
package com.hikvision.park.common.dialog;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ShareHandler extends Handler {
  final ShareDialog dialog;

  ShareHandler(ShareDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void handleMessage(Message msg) {
    // msg.obj must be a String, which is what every SharePlatActionListener callback puts there.
    String content = (String) msg.obj;
    Toast.makeText(dialog.getContext(), content, Toast.LENGTH_SHORT).show();
    // Allowing state loss lets the dialog close even when the result arrives after the fragment's
    // state has been saved.
    dialog.dismissAllowingStateLoss();
  }
}
