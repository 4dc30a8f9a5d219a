/*
 * Although it is a TimerTask, it is posted to the handler as a plain Runnable after the retry
 * delay. Its only job is to queue LocateResultRunnable on the same handler.
 */
package com.hikvision.park.setting.offlinemap.citylist;

import java.util.TimerTask;

class LocateTimerTask extends TimerTask {

    final OfflineMapCityListPresenter presenter;

    LocateTimerTask(OfflineMapCityListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.handler.post(new LocateResultRunnable(this));
    }
}
