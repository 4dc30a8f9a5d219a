/*
 * Shell activity for the withdrawal flow: initData sets the layout and places a
 * WithdrawalFragment, which holds all views and logic, into ui_container.
 */
package com.hikvision.park.recharge.withdrawal;

import android.os.Bundle;

import com.hikvision.common.util.ActivityUtils;
import com.hikvision.park.common.base.BaseActivity;
import com.hikvision.park.yuyao.R;

public class WithdrawalActivity extends BaseActivity {

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_withdrawal);
        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would create a duplicate.
        if (savedInstanceState == null) {
            WithdrawalFragment withdrawalFragment = new WithdrawalFragment();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), withdrawalFragment, R.id.ui_container);
        }
    }

    @Override
    protected void initListeners() {

    }
}
