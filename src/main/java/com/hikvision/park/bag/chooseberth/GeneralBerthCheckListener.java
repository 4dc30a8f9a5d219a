/*
 * Acts only when the general-space box becomes checked. It locks that box so a tap cannot uncheck
 * it, unlocks and unchecks the dedicated box, hides the berth list, and switches the fragment to
 * mode 1 with no camera. Unchecking is ignored; HasLockCheckListener performs the reverse switch.
 */
package com.hikvision.park.bag.chooseberth;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

class GeneralBerthCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ChooseBerthFragment fragment;
    final CheckBox checkBox;

    GeneralBerthCheckListener(ChooseBerthFragment fragment, CheckBox checkBox) {
        this.fragment = fragment;
        this.checkBox = checkBox;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (b) {
            checkBox.setClickable(false);
            fragment.hasLockCheckBox.setClickable(true);
            // This fires HasLockCheckListener with false, which it ignores, so the two listeners
            // do not loop.
            fragment.hasLockCheckBox.setChecked(false);
            fragment.berthRecycler.setVisibility(View.GONE);
            fragment.berthMode = 1;
            fragment.hasCameraMonitor = false;
        }

    }
}
