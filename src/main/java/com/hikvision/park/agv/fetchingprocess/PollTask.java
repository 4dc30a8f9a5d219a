/*
 * A timer task that, on each tick, posts empty message 0 to the presenter's handler rather than
 * touching the view from the timer thread.
 */
package com.hikvision.park.agv.fetchingprocess;

import java.util.TimerTask;

class PollTask extends TimerTask {
    final FetchingProcessPresenter presenter;

    PollTask(FetchingProcessPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.handler.sendEmptyMessage(0);
    }
}
