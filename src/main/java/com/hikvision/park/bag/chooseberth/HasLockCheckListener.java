/*
 * Mirror of GeneralBerthCheckListener for the dedicated-space box. When that box becomes checked,
 * the general box given to the constructor is unchecked and made tappable again. The dedicated box
 * is then locked, the berth list is shown, and the fragment enters mode 2.
 */
package com.hikvision.park.bag.chooseberth;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

class HasLockCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ChooseBerthFragment fragment;
    final CheckBox checkBox;

    HasLockCheckListener(ChooseBerthFragment fragment, CheckBox checkBox) {
        this.fragment = fragment;
        this.checkBox = checkBox;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (b) {
            // Unchecking the general box sends false to its listener, which ignores it.
            checkBox.setChecked(false);
            checkBox.setClickable(true);
            fragment.hasLockCheckBox.setClickable(false);
            fragment.berthRecycler.setVisibility(View.VISIBLE);
            fragment.berthMode = 2;
        }
    }
}
