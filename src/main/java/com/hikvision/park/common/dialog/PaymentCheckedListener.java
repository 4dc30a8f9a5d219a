/*
 * Makes the PaymentDialog checkboxes act as one choice group and records the checked box's Integer
 * tag as the selected pay type.
 */
package com.hikvision.park.common.dialog;

import android.widget.CheckBox;
import android.widget.CompoundButton;

class PaymentCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final PaymentDialog dialog;

    PaymentCheckedListener(PaymentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            for (CheckBox box : dialog.checkBoxes) {
                if (buttonView == box) {
                    // Disabling the checked box stops a tap from unchecking it, so a tap cannot
                    // leave the group with no box selected.
                    box.setEnabled(false);
                    dialog.selectedPayType = (Integer) buttonView.getTag();
                } else {
                    box.setEnabled(true);
                    box.setChecked(false);
                }
            }
        }
    }
}
