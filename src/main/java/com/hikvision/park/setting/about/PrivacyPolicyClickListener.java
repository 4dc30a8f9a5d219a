/*
 * Forwards a tap on the privacy-policy button to AppVersionInfoFragment.showPrivacyPolicy, which
 * opens the policy text.
 */
package com.hikvision.park.setting.about;

import android.view.View;

class PrivacyPolicyClickListener implements View.OnClickListener {

    final AppVersionInfoFragment appVersionInfoFragment;

    PrivacyPolicyClickListener(AppVersionInfoFragment appVersionInfoFragment) {
        this.appVersionInfoFragment = appVersionInfoFragment;
    }

    @Override
    public void onClick(View v) {
        appVersionInfoFragment.showPrivacyPolicy();
    }

}
