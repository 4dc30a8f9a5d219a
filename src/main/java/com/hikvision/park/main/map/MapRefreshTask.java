/*
 * Timer task whose each run asks the presenter to refresh park states, on the Timer's background
 * thread.
 */
package com.hikvision.park.main.map;

import java.util.TimerTask;

/**
 * 停车场地图刷新任务
 *
 */
class MapRefreshTask extends TimerTask {

    final MapNearbyPresenter presenter;

    MapRefreshTask(MapNearbyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.refreshParkStates();
    }
}
