/*
 * Hosts the recharge screen: it sets the layout and places a RechargeFragment in the ui_container
 * view.
 */
package com.hikvision.park.recharge;

import android.os.Bundle;

import com.hikvision.common.util.ActivityUtils;
import com.hikvision.park.common.base.BaseActivity;
import com.hikvision.park.yuyao.R;

/**
 * 充值界面
 */

public class RechargeActivity extends BaseActivity {
    @Override
    protected void initViews() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_recharge);
        // Adds the fragment only on a fresh start; after recreation the fragment manager restores
        // the existing fragment, and adding another would stack a duplicate.
        if (savedInstanceState == null) {
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),new RechargeFragment(),R.id.ui_container);
        }
    }

    @Override
    protected void initListeners() {

    }
}
