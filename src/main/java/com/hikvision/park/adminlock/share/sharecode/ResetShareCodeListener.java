/*
 * Answers the reset confirmation dialog: on confirm it asks the presenter for a fresh share code
 * for the fragment's lock.
 */
package com.hikvision.park.adminlock.share.sharecode;

import com.hikvision.park.common.dialog.ConfirmDialog;

class ResetShareCodeListener implements ConfirmDialog.ConfirmCallback {
    private final ShareCodeFragment fragment;

    ResetShareCodeListener(ShareCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean confirm) {
        // Cancel does nothing; the reset flag true makes the presenter send 1 instead of 0.
        if (confirm) {
            ((ShareCodePresenter) fragment.presenter).requestShareCode(fragment.lockCode, true);
        }
    }
}
