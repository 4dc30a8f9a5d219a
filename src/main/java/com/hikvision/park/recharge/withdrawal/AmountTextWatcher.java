/*
 * Keeps the amount field a valid yuan value while typing and reports each change. onTextChanged
 * cuts the text to two decimals and fixes a leading dot or zero. afterTextChanged stores the fen
 * value on the fragment and asks the presenter to validate it.
 */
package com.hikvision.park.recharge.withdrawal;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.hikvision.common.util.AmountUtils;

class AmountTextWatcher implements TextWatcher {
    final WithdrawalFragment fragment;

    AmountTextWatcher(WithdrawalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        //判断是否有小数点
        if (s.toString().contains(".")) {
            // Counts the digits after the dot and, above two, cuts to two decimals: "12.345" gives
            // 6-1-2=3 and becomes "12.34", with the caret moved to the end.
            if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                s = s.toString().subSequence(0,
                        s.toString().indexOf(".") + 2 + 1);
                fragment.amountInput.setText(s);
                fragment.amountInput.setSelection(s.length());
            }
        }
        //如果"."在起始位置,则起始位置自动补0
        if (s.toString().trim().substring(0).equals(".")) {
            // The substring(0) is the whole trimmed text, so this matches only a bare "." and
            // turns it into "0." with the caret after the dot.
            s = "0" + s;
            fragment.amountInput.setText(s);
            fragment.amountInput.setSelection(2);
        }

        //如果起始位置为0,且第二位跟的不是".",则无法后续输入
        if (s.toString().startsWith("0")
                && s.toString().trim().length() > 1) {
            // A leading 0 may be followed only by a dot, so "05" is reset to "0".
            if (!s.toString().substring(1, 2).equals(".")) {
                fragment.amountInput.setText(s.subSequence(0, 1));
                fragment.amountInput.setSelection(1);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String input = editable.toString();
        // Empty input clears the amount and disables submit without asking the presenter, then
        // restores the cached limits tip.
        if (TextUtils.isEmpty(input)) {
            fragment.amountFen = null;
            fragment.submitButton.setEnabled(false);
            fragment.showTip(fragment.amountTip);
        } else {
            fragment.amountFen = AmountUtils.yuan2fen(input);
            fragment.presenter.onAmountChanged(fragment.withdrawType,fragment.amountFen, fragment.alipayAccount, fragment.realName, fragment.password);
        }
    }
}
