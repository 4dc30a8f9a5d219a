/*
 * Hosts the settings screen: it sets the layout and places a SettingFragment in ui_container,
 * where the sub-screens later replace it.
 */
package com.hikvision.park.setting;

import android.os.Bundle;

import com.hikvision.common.util.ActivityUtils;
import com.hikvision.park.common.base.BaseActivity;
import com.hikvision.park.yuyao.R;

public class SettingActivity extends BaseActivity {
    @Override
    protected void initViews() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_setting);
        // A restored state means the fragment manager has already re-attached the earlier
        // SettingFragment, so adding another would stack a duplicate.
        if (savedInstanceState == null) {
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
                    new SettingFragment(),R.id.ui_container);
        }
    }

    @Override
    protected void initListeners() {

    }

}
