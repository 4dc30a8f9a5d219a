/*
 * Forwards a tap on the version-update button to the presenter's update check; the check's outcome
 * comes back through the view callbacks.
 */
package com.hikvision.park.setting;

import android.view.View;

class CheckUpdateClickListener implements View.OnClickListener {

    final SettingFragment settingFragment;

    CheckUpdateClickListener(SettingFragment settingFragment1) {
        settingFragment = settingFragment1;
    }

    @Override
    public void onClick(View v) {
        ((SettingPresenter) settingFragment.presenter).checkUpdate();
    }

}
