/*
 * Turns every message it receives, whatever its content, into a presenter refresh on the handler's
 * looper thread.
 */
package com.hikvision.park.agv.fetchingprocess;

import android.os.Handler;
import android.os.Message;

class PollHandler extends Handler {
    final FetchingProcessPresenter presenter;

    PollHandler(FetchingProcessPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void handleMessage(Message msg) {
        presenter.refreshProcess();
    }
}
