/*
 * Hosts the parking payment record list. It sets the container layout and adds the list fragment
 * to the ui container.
 */
package com.hikvision.park.user.park.record;

import android.os.Bundle;

import com.hikvision.common.util.ActivityUtils;
import com.hikvision.park.common.base.BaseActivity;
import com.hikvision.park.yuyao.R;

public class ParkingPayRecordListActivity extends BaseActivity{

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_parking_pay_record_list);
        ParkingPayRecordListFragment parkRecordFragment = new ParkingPayRecordListFragment();
        // Adding is skipped when a fragment already occupies the container, as after the fragment
        // manager restores state. The fragment built above is then left unused.
        if (getSupportFragmentManager().findFragmentById(R.id.ui_container) == null) {
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), parkRecordFragment, R.id.ui_container);
        }
    }

    @Override
    protected void initListeners() {

    }


}
