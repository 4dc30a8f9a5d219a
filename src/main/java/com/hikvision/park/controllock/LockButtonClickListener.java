/*
 * Handles clicks on the lock button by asking the presenter for the opposite of the state in the
 * LockResult it was built with. A locked result leads to operateLock(false), and an unlocked one
 * to operateLock(true).
 */
package com.hikvision.park.controllock;

import android.view.View;

import com.hikvision.park.common.lock.LockManager;

class LockButtonClickListener implements View.OnClickListener {

    final ControlLockFragment fragment;

    final LockManager.LockResult lockResult;

    LockButtonClickListener(ControlLockFragment fragment, LockManager.LockResult lockResult) {
        this.fragment = fragment;
        this.lockResult = lockResult;
    }

    @Override
    public void onClick(View view) {
        fragment.presenter.operateLock(!lockResult.isLocked());
    }
}
