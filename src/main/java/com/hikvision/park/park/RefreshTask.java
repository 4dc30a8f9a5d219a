/*
 * Runs on the Timer thread and only posts an empty message to the presenter's handler.
 */
package com.hikvision.park.park;

import java.util.TimerTask;

class RefreshTask extends TimerTask {

  final ParkPresenter presenter;

  RefreshTask(ParkPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void run() {
    presenter.handler.sendEmptyMessage(0);
  }
}
