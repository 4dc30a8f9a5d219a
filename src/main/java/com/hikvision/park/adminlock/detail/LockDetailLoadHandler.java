/*
 * Receives a fetched lock for the detail screen, caches it in the presenter and dispatches on its
 * role type. Role 1 shows the owner view and role 2 the beneficiary view; a null role is only
 * logged, and any other value shows nothing.
 */
package com.hikvision.park.adminlock.detail;

import com.cloud.api.bean.HikLock;

import rx.functions.Action1;

class LockDetailLoadHandler implements Action1 {

    final LockDetailPresenter presenter;

    LockDetailLoadHandler(LockDetailPresenter presenter) {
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
            LockDetailPresenter.LOG.error(" lock type is null!");
        } else if (lock.getRoleType() == 1) {
            presenter.getView2().showOwnerLock(lock);
        } else if (lock.getRoleType() == 2) {
            presenter.getView2().showBeneficiaryLock(lock);
        }

    }
}
