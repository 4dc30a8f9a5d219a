/*
 * Launches DebugSettingActivity as a separate activity when the debug button is tapped. Its host
 * row is hidden by SettingFragment on every resume.
 */
package com.hikvision.park.setting;

import android.content.Intent;
import android.view.View;

import com.hikvision.park.setting.debug.DebugSettingActivity;

class DebugClickListener implements View.OnClickListener {

    final SettingFragment settingFragment;

    DebugClickListener(SettingFragment settingFragment1) {
        settingFragment = settingFragment1;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(settingFragment.getActivity(), DebugSettingActivity.class);
        settingFragment.startActivity(intent);
    }

}
