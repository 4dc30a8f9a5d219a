/*
 * Forwards a tap on the service-terms button to AppVersionInfoFragment.showAppServiceTerm, which
 * opens the terms text.
 */
package com.hikvision.park.setting.about;

import android.view.View;

class ServiceTermClickListener implements View.OnClickListener {

    final AppVersionInfoFragment appVersionInfoFragment;

    ServiceTermClickListener(AppVersionInfoFragment appVersionInfoFragment) {
        this.appVersionInfoFragment = appVersionInfoFragment;
    }

    @Override
    public void onClick(View v) {
        appVersionInfoFragment.showAppServiceTerm();
    }

}
