/*
 * Share-row tap handler: it passes the fragment's current lock to the presenter, which picks a
 * share screen by the lock's share state.
 */
package com.hikvision.park.adminlock.detail;

import android.view.View;

class ShareClickListener implements View.OnClickListener {
    final LockDetailFragment fragment;

    ShareClickListener(LockDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ((LockDetailPresenter) fragment.presenter).navigateByShareState(fragment.lock);
    }
}
