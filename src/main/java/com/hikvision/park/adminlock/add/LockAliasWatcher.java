/*
 * Keeps the confirm button and the lock's alias in step with the alias field.
 */
package com.hikvision.park.adminlock.add;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;

class LockAliasWatcher implements TextWatcher {

    final Button confirmButton;
    final ConfirmAddLockFragment fragment;

    LockAliasWatcher(ConfirmAddLockFragment fragment, Button confirmButton) {
        this.fragment = fragment;
        this.confirmButton = confirmButton;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The trimmed text is used both for the check and for the stored alias: input "  " becomes
        // "", which disables the button.
        String alias = fragment.aliasEditText.getText().toString().trim();
        if (TextUtils.isEmpty(alias)) {
            confirmButton.setEnabled(false);
        } else {
            confirmButton.setEnabled(true);
        }
        // Written even when empty, so the lock always holds the field's current trimmed text.
        fragment.lock.setLockAlias(alias);
    }
}
