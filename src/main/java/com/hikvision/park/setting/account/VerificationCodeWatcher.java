/*
 * Re-checks PhoneNumChangeFragment's submit state after each edit of the code field.
 */
package com.hikvision.park.setting.account;

import android.text.Editable;
import android.text.TextWatcher;

class VerificationCodeWatcher implements TextWatcher {

    final PhoneNumChangeFragment fragment;

    VerificationCodeWatcher(PhoneNumChangeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Unlike PhoneNumWatcher, it leaves the get-code button as it is.
        fragment.updateSubmitState();
    }
}
