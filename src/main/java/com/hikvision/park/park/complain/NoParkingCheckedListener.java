/*
 * Switches the form to a no-parking complaint when its box becomes checked. It sets complainType
 * to 2, unchecks and unlocks the time box, locks itself and hides both time rows. Unchecked events
 * are ignored; this box is cleared by TimeComplainCheckedListener.
 */
package com.hikvision.park.park.complain;

import android.view.View;
import android.widget.CompoundButton;

class NoParkingCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final BillComplainFragment fragment;

    NoParkingCheckedListener(BillComplainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        if (checked) {
            fragment.complainType = 2;
            fragment.timeCheckBox.setChecked(false);
            fragment.timeCheckBox.setClickable(true);
            fragment.noParkingCheckBox.setClickable(false);
            fragment.leaveEditLayout.setVisibility(View.GONE);
            fragment.startEditLayout.setVisibility(View.GONE);
        }
    }
}
