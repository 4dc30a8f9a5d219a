/*
 * Re-checks the register button whenever the service-terms box changes, since register stays
 * disabled until the terms are agreed.
 */
package com.hikvision.park.loginregister.register;

import android.widget.CompoundButton;

class ServiceTermCheckListener implements CompoundButton.OnCheckedChangeListener {

    final RegisterActivity activity;

    ServiceTermCheckListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.updateLoginButton();
    }

}
