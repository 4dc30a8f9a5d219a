/*
 * Receives the user's answer from the logout dialog. On confirm, it has the presenter clear the
 * session and disables the button; a cancel changes nothing.
 */
package com.hikvision.park.setting;

import com.hikvision.park.common.dialog.ConfirmDialog;

class LogoutConfirmListener implements ConfirmDialog.ConfirmCallback {

    final LogoutClickListener parent;

    LogoutConfirmListener(LogoutClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(boolean isConfirm) {
        if (isConfirm) {
            ((SettingPresenter) parent.settingFragment.presenter).logout();
            parent.logoutButton.setEnabled(false);
        }
    }
}
