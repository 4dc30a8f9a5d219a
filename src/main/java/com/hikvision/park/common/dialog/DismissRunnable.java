/*
 * Posted by SuccessDialog to dismiss it three seconds after construction.
 */
package com.hikvision.park.common.dialog;

class DismissRunnable implements Runnable {
  final SuccessDialog dialog;

  DismissRunnable(SuccessDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void run() {
    dialog.dismiss();
  }
}
