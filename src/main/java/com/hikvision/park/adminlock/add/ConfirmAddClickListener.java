/*
 * Sends the add-lock request for the lock held by ConfirmAddLockFragment when its confirm button
 * is clicked.
 */
package com.hikvision.park.adminlock.add;

import android.view.View;

class ConfirmAddClickListener implements View.OnClickListener {

    final ConfirmAddLockFragment fragment;

    ConfirmAddClickListener(ConfirmAddLockFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The alias sent is whatever LockAliasWatcher last wrote into the lock, not necessarily the
     * alias the lookup returned.
     */
    @Override
    public void onClick(View v) {
        ((ConfirmAddLockPresenter) fragment.presenter).addLock(fragment.lock.getLockCode(), fragment.lock.getRoleType(),
                fragment.lock.getLockAddr(), fragment.lock.getLockAlias());
    }
}
