/*
 * Keeps a lock's alias and a confirm button in step with an alias field after every edit.
 */
package com.hikvision.park.adminlock.detail;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;

import com.cloud.api.bean.HikLock;
import com.hikvision.common.widget.ClearEditText;

/**
 * Stores the trimmed alias into the lock and enables confirm only for a non-blank alias.
 */
class AliasTextWatcher implements TextWatcher {

    final ModifyLockFragment fragment;
    final ClearEditText aliasEditText;
    final Button confirmButton;
    final HikLock lock;

    AliasTextWatcher(ModifyLockFragment fragment, ClearEditText aliasEditText, Button confirmButton, HikLock lock) {
        this.fragment = fragment;
        this.aliasEditText = aliasEditText;
        this.confirmButton = confirmButton;
        this.lock = lock;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String alias = aliasEditText.getText().toString().trim();
        // The alias is stored even when blank, so for "  " confirm is disabled while the lock
        // holds an empty alias.
        confirmButton.setEnabled(!TextUtils.isEmpty(alias));
        lock.setLockAlias(alias);
    }
}
