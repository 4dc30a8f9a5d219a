/*
 * Confirm-button handler of the edit screen. It sends the code, address and alias held in the lock
 * captured at construction to ModifyLockPresenter.modifyLock, in that method's
 * address-before-alias order.
 */
package com.hikvision.park.adminlock.detail;

import android.view.View;

import com.cloud.api.bean.HikLock;

class ModifyLockConfirmListener implements View.OnClickListener {
    final ModifyLockFragment fragment;
    final HikLock lock;

    ModifyLockConfirmListener(ModifyLockFragment fragment, HikLock lock) {
        this.fragment = fragment;
        this.lock = lock;
    }

    @Override
    public void onClick(View v) {
        ((ModifyLockPresenter) fragment.presenter).modifyLock(lock.getLockCode(),
                lock.getLockAddr(), lock.getLockAlias());
    }
}
