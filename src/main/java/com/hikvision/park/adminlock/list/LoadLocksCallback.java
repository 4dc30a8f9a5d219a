/*
 * Receives a lock list response, stores its list in the presenter's locks field, and passes that
 * same list to the view for display.
 */
package com.hikvision.park.adminlock.list;

import com.cloud.api.bean.HikLock;
import com.cloud.api.response.ApiListResult;

class LoadLocksCallback implements rx.functions.Action1 {
    final LockListPresenter presenter;
    LoadLocksCallback(LockListPresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public void call(Object result) {
        onLocksLoaded((ApiListResult<HikLock>) result);
    }

    public void onLocksLoaded(ApiListResult<HikLock> result) {
        presenter.locks = result.getList();
        presenter.getView2().showLocks(presenter.locks);
    }
}
