/*
 * Receives the lock returned by the lookup, cast from the untyped Action1 argument, and hands it
 * to the view so that the confirm screen opens.
 */
package com.hikvision.park.adminlock.add;

import com.cloud.api.bean.HikLock;

class LockQueryCallback implements rx.functions.Action1 {

    final AddLockPresenter presenter;

    LockQueryCallback(AddLockPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object hikLock) {
        onLockFound((HikLock) hikLock);
    }

    public void onLockFound(HikLock hikLock) {
        presenter.getView2().showConfirmLock(hikLock);
    }
}
