/*
 * Copies the penny-payment checkbox state into DebugSettingActivity.payPenny, which the activity
 * stores only when the user saves.
 */
package com.hikvision.park.setting.debug;

import android.widget.CompoundButton;

class PayPennyCheckListener implements CompoundButton.OnCheckedChangeListener {

    final DebugSettingActivity activity;

    PayPennyCheckListener(DebugSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.payPenny = isChecked;
    }
}
