/*
 * Reacts to phone edits after the base phone watcher runs: refreshes both buttons and marks the
 * field activated when its text is 13 characters long.
 */
package com.hikvision.park.loginregister.register;

import android.text.Editable;
import android.widget.EditText;

import com.hikvision.park.loginregister.PhoneNumberTextWatcher;

class RegisterPhoneWatcher extends PhoneNumberTextWatcher {

    final RegisterActivity activity;

    RegisterPhoneWatcher(RegisterActivity activity, EditText editText) {
        super(editText);
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        super.afterTextChanged(s);
        activity.updateLoginButton();
        activity.updateVerifyButton();
        // The length counts spaces, so 138 1234 5678 counts as 13.
        if (activity.phoneEt.getText().toString().length() == 13) {
            activity.phoneEt.setActivated(true);
        } else {
            activity.phoneEt.setActivated(false);
        }
    }

}
