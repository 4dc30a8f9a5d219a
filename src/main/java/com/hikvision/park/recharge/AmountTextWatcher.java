package com.hikvision.park.recharge;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Reads the typed amount in yuan into rechargeAmount; empty input means 0 (nothing chosen).
 */
class AmountTextWatcher implements TextWatcher {
    final RechargeFragment fragment;

    AmountTextWatcher(RechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String input = editable.toString().trim();
        fragment.rechargeAmount = TextUtils.isEmpty(input) ? 0 : Integer.valueOf(input);
    }
}
