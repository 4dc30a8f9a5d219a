/*
 * Reloads the bill without a payment prompt for every message, so timer ticks run on the handler's
 * thread.
 */
package com.hikvision.park.park;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {

  final ParkPresenter presenter;

  RefreshHandler(ParkPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void handleMessage(Message msg) {
    presenter.loadBill(false);
  }
}
