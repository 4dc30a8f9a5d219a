/*
 * After each edit, enables the fragment's submit button only when the trimmed text passes the
 * shared phone-number check.
 */
package com.hikvision.park.adminlock.share.sharebyphone;

import android.text.Editable;
import android.text.TextWatcher;

import com.hikvision.common.util.InspectionUtils;

/**
 * Enables submit only while the trimmed field holds a valid phone number.
 */
class PhoneNumberTextWatcher implements TextWatcher {

    final ShareByPhoneFragment fragment;

    PhoneNumberTextWatcher(ShareByPhoneFragment fragment) {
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
        // The button is reached through the fragment's ensureBtn field, so that field must be set
        // before the first edit.
        fragment.ensureBtn.setEnabled(InspectionUtils.isPhoneNum(s.toString().trim()));
    }
}
