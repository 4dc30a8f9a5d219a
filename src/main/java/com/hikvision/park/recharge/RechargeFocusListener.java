/*
 * When the custom-amount field gains focus, this listener clears the preset radio selection so the
 * typed value is the one that counts. If nothing is typed yet, it also resets the fragment's
 * amount to zero, so checkAmount rejects an empty submission.
 */
package com.hikvision.park.recharge;

import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import com.hikvision.common.widget.ClearEditText;

class RechargeFocusListener implements View.OnFocusChangeListener {
    final RechargeFragment fragment;
    final ClearEditText amountInput;
    final RadioGroup amountGroup;

    RechargeFocusListener(RechargeFragment fragment, ClearEditText amountInput, RadioGroup amountGroup) {
        this.fragment = fragment;
        this.amountInput = amountInput;
        this.amountGroup = amountGroup;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            if (TextUtils.isEmpty(amountInput.getText().toString()))
                fragment.rechargeAmount = 0;
            amountGroup.clearCheck();
            v.requestFocusFromTouch();
        }
    }
}
