/*
 * Shows the password as plain text while the checkbox is checked and masks it otherwise, by
 * calling setPasswordVisible.
 */
package com.hikvision.park.loginregister.login;

import android.widget.CompoundButton;

class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {

    final LoginActivity activity;

    PasswordVisibilityListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.setPasswordVisible(isChecked);
    }
}
