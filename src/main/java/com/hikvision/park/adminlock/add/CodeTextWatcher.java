/*
 * After each edit, enables the fragment's confirm button only when the code text is not blank.
 */
package com.hikvision.park.adminlock.add;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Enables confirm only while the trimmed lock code is not empty.
 */
class CodeTextWatcher implements TextWatcher {

    final AddLockFragment fragment;

    CodeTextWatcher(AddLockFragment fragment) {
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
        // The button is reached through the fragment's field, so that field must be set before the
        // first edit. For example, "  " disables it and " A1 " enables it.
        fragment.confirmButton.setEnabled(!TextUtils.isEmpty(s.toString().trim()));
    }
}
