/*
 * Forwards the show-password checkbox state to the retrieve screen, which swaps the new password
 * field between plain and masked text.
 */
package com.hikvision.park.loginregister.retrieve;

import android.widget.CompoundButton;

class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {

    final RetrievePasswordActivity activity;

    PasswordVisibilityListener(RetrievePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.setPasswordVisible(isChecked);
    }

}
