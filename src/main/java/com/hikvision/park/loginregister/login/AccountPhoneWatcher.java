/*
 * Formats the verification-login phone field, then refreshes the login button and the get-code
 * button from the new text.
 */
package com.hikvision.park.loginregister.login;

import android.text.Editable;
import android.widget.EditText;

import com.hikvision.park.loginregister.PhoneNumberTextWatcher;

class AccountPhoneWatcher extends PhoneNumberTextWatcher {

    final LoginActivity loginActivity;

    AccountPhoneWatcher(LoginActivity loginActivity, EditText editText) {
        super(editText);
        this.loginActivity = loginActivity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        super.afterTextChanged(s);
        loginActivity.refreshVerificationLoginState();
        loginActivity.refreshGetCodeState();
        // A length of 13 is a complete 11-digit number plus its two spaces, so the field is marked
        // activated only then.
        if (loginActivity.verificationPhoneEt.getText().toString().length() == 13) {
            loginActivity.verificationPhoneEt.setActivated(true);
        } else {
            loginActivity.verificationPhoneEt.setActivated(false);
        }
    }
}
