/*
 * Formats the password-login phone field, then decides again whether the login button may be
 * enabled.
 */
package com.hikvision.park.loginregister.login;

import android.text.Editable;
import android.widget.EditText;

import com.hikvision.park.loginregister.PhoneNumberTextWatcher;

class PasswordAccountWatcher extends PhoneNumberTextWatcher {

    final LoginActivity loginActivity;

    PasswordAccountWatcher(LoginActivity loginActivity, EditText editText) {
        super(editText);
        this.loginActivity = loginActivity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        super.afterTextChanged(s);
        loginActivity.refreshPasswordLoginState();
        // Thirteen characters is an 11-digit number plus its two spaces, so the field is marked
        // activated only when the number is complete.
        if (loginActivity.passwordAccountEt.getText().toString().length() == 13) {
            loginActivity.passwordAccountEt.setActivated(true);
        } else {
            loginActivity.passwordAccountEt.setActivated(false);
        }
    }
}
