/*
 * Ties the register screen's verification code field to RegisterActivity.updateLoginButton, which
 * runs after every edit; the typed text is not passed on.
 */
package com.hikvision.park.loginregister.register;

import android.text.Editable;
import android.text.TextWatcher;

class VerificationCodeWatcher implements TextWatcher {

    final RegisterActivity activity;

    VerificationCodeWatcher(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The password watcher in this package makes the same call, so an edit in either field
        // re-checks the button.
        activity.updateLoginButton();
    }

}
