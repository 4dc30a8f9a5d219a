/*
 * Switches the form to a time complaint when its box becomes checked. It sets complainType to 1,
 * unchecks and unlocks the no-parking box, locks itself and shows both time rows again. Unchecked
 * events are ignored; this box is cleared by NoParkingCheckedListener.
 */
package com.hikvision.park.park.complain;

import android.view.View;
import android.widget.CompoundButton;

class TimeComplainCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final BillComplainFragment fragment;

    TimeComplainCheckedListener(BillComplainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        if (checked) {
            fragment.complainType = 1;
            fragment.noParkingCheckBox.setChecked(false);
            fragment.timeCheckBox.setClickable(false);
            fragment.noParkingCheckBox.setClickable(true);
            fragment.leaveEditLayout.setVisibility(View.VISIBLE);
            fragment.startEditLayout.setVisibility(View.VISIBLE);
        }
    }
}
