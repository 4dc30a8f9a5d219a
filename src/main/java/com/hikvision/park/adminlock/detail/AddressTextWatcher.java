/*
 * Copies the address field into a lock object after every edit, so the lock always holds the
 * latest trimmed text.
 */
package com.hikvision.park.adminlock.detail;

import android.text.Editable;
import android.text.TextWatcher;

import com.cloud.api.bean.HikLock;
import com.hikvision.common.widget.ClearEditText;

/**
 * Stores the trimmed address into the lock on every change.
 */
class AddressTextWatcher implements TextWatcher {

    final ModifyLockFragment fragment;
    final HikLock lock;
    final ClearEditText addressEditText;

    AddressTextWatcher(ModifyLockFragment fragment, HikLock lock, ClearEditText addressEditText) {
        this.fragment = fragment;
        this.lock = lock;
        this.addressEditText = addressEditText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimming keeps leading and trailing spaces out of the lock, and blank text stores an
        // empty string.
        lock.setLockAddr(addressEditText.getText().toString().trim());
    }
}
