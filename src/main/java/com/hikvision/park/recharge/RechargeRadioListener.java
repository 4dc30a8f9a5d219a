/*
 * Applies a preset amount when a radio button in the group becomes checked. The button's string
 * tag is parsed as the amount, and the custom input is unfocused, emptied and its keyboard closed,
 * so only one source of the amount is active.
 */
package com.hikvision.park.recharge;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.hikvision.common.util.KeyBoardUtils;
import com.hikvision.common.widget.ClearEditText;

class RechargeRadioListener implements RadioGroup.OnCheckedChangeListener {
    final RechargeFragment fragment;
    final ClearEditText amountInput;

    RechargeRadioListener(RechargeFragment fragment, ClearEditText amountInput) {
        this.fragment = fragment;
        this.amountInput = amountInput;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int resId) {
        RadioButton radioButton = (RadioButton) radioGroup.findViewById(resId);
        // clearCheck fires this callback with no checked button, so the null and checked tests
        // skip that case; a button without a tag is skipped too.
        if (null != radioButton && radioButton.isChecked() && null != radioButton.getTag()) {
            // For example, a tag of "50" sets the amount to 50.
            fragment.rechargeAmount = Integer.valueOf((String) radioButton.getTag());
            amountInput.clearFocus();
            amountInput.setText("");
            KeyBoardUtils.closeKeyboard(amountInput);
        }
    }
}
