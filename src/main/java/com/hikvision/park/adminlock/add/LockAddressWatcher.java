package com.hikvision.park.adminlock.add;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Stores the trimmed address into the lock on every change, so the add request sends what is typed.
 */
class LockAddressWatcher implements TextWatcher {

    final ConfirmAddLockFragment fragment;

    LockAddressWatcher(ConfirmAddLockFragment fragment) {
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
        fragment.lock.setLockAddr(fragment.addressEditText.getText().toString().trim());
    }
}
