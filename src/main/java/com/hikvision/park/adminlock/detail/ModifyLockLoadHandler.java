/*
 * Receives the lock fetched for the edit screen and caches it in the presenter, which stops
 * further fetches. Only role type 1 fills the form; a shared (2) or missing role is logged, and
 * the form stays hidden.
 */
package com.hikvision.park.adminlock.detail;

import com.cloud.api.bean.HikLock;

import rx.functions.Action1;

class ModifyLockLoadHandler implements Action1 {

    final ModifyLockPresenter presenter;

    ModifyLockLoadHandler(ModifyLockPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object o) {
        handleLockLoaded((HikLock) o);
    }

    public void handleLockLoaded(HikLock lock) {
        presenter.lock = lock;
        // show lock info
        if (lock.getRoleType() == null) {
            ModifyLockPresenter.LOG.error(" lock type is null!");
        } else if (lock.getRoleType() == 1) {
            presenter.getView2().showLockInfo(lock);
        } else if (lock.getRoleType() == 2) {
            ModifyLockPresenter.LOG.error(" lock type is share!");
        }

    }
}
