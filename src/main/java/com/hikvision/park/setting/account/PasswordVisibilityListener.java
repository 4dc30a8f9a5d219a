/*
 * Passes the show-password checkbox state to PasswordChangeFragment.setPasswordVisible, where true
 * shows the new password in plain text and false masks it.
 */
package com.hikvision.park.setting.account;

import android.widget.CompoundButton;

class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    final PasswordChangeFragment fragment;

    PasswordVisibilityListener(PasswordChangeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        fragment.setPasswordVisible(isChecked);
    }
}
