package com.hikvision.park.recharge;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * Reads the typed amount in yuan into rechargeAmount; empty input means 0 (nothing chosen). Only
 * while the field has focus: a preset radio clears the field after writing its amount.
 */
class AmountTextWatcher implements TextWatcher {
    final RechargeFragment fragment;
    final View input;

    AmountTextWatcher(RechargeFragment fragment, View input) {
        this.fragment = fragment;
        this.input = input;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (!input.hasFocus()) {
            return;
        }
        String text = editable.toString().trim();
        fragment.rechargeAmount = TextUtils.isEmpty(text) ? 0 : Integer.valueOf(text);
    }
}
