/*
 * Success action for the lock list request: it casts the untyped emission, stores its list on the
 * presenter, then passes that same list to the view.
 */
package com.hikvision.park.controllock;

import com.cloud.api.bean.HikLock;
import com.cloud.api.response.ApiListResult;

class LocksLoadedCallback implements rx.functions.Action1 {
    final LockListPresenter presenter;

    LocksLoadedCallback(LockListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object o) {
        // The raw Action1 receives Object, so an emission of any other type throws
        // ClassCastException here.
        onLocksLoaded((ApiListResult<HikLock>) o);
    }

    public void onLocksLoaded(ApiListResult<HikLock> result) {
        presenter.locks = result.getList();
        presenter.getView2().showLocks(presenter.locks);
    }
}
