/*
 * Hosts the balance-detail screen by setting its layout and adding a BargainListFragment to
 * ui_container.
 */
package com.hikvision.park.recharge.detail;

import android.os.Bundle;

import com.hikvision.common.util.ActivityUtils;
import com.hikvision.park.common.base.BaseActivity;
import com.hikvision.park.yuyao.R;

public class BargainListActivity extends BaseActivity {
    @Override
    protected void initViews() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bargain_list);
        // Added only on a fresh start; after recreation the restored fragment is reused rather
        // than duplicated.
        if (savedInstanceState == null) {
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), new BargainListFragment(), R.id.ui_container);
        }
    }

    @Override
    protected void initListeners() {

    }
}
