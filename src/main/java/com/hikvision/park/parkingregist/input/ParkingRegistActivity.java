/*
 * Hosts the berth-input registration screen by adding a ParkingRegistFragment to its container.
 * The fragment is added only when there is no saved state, because a recreated activity gets its
 * fragment back from the fragment manager.
 */
package com.hikvision.park.parkingregist.input;

import android.os.Bundle;

import com.hikvision.common.util.ActivityUtils;
import com.hikvision.park.common.base.BaseActivity;
import com.hikvision.park.yuyao.R;

public class ParkingRegistActivity extends BaseActivity {

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_vehicle_regist);
        if (savedInstanceState == null) {
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), new ParkingRegistFragment(), R.id.ui_container);
        }
    }

    @Override
    protected void initListeners() {

    }
}
