/*
 * One of three withdrawal form watchers. Each keeps one field of WithdrawalFragment current and
 * then hands all five form values to the presenter.
 */
package com.hikvision.park.recharge.withdrawal;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Stores the typed Alipay account, then lets the presenter check the whole form again.
 */
class AlipayAccountTextWatcher implements TextWatcher {
    final WithdrawalFragment fragment;

    AlipayAccountTextWatcher(WithdrawalFragment fragment) {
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
        // The text is not trimmed, so spaces typed here reach the presenter.
        fragment.alipayAccount = editable.toString();
        // The other values are whatever the fragment last stored. onAmountChanged is called for
        // every field, not just the amount.
        fragment.presenter.onAmountChanged(fragment.withdrawType, fragment.amountFen, fragment.alipayAccount, fragment.realName, fragment.password);
    }
}
