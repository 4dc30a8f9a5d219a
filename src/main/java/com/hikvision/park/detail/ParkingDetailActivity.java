/*
 * Host activity for a parking lot's detail screen. initData passes the park_id intent extra, or 0
 * when it is absent, in the arguments of a new ParkingDetailFragment placed in ui_container.
 */
package com.hikvision.park.detail;

import android.os.Bundle;

import com.hikvision.common.util.ActivityUtils;
import com.hikvision.park.common.base.BaseActivity;
import com.hikvision.park.yuyao.R;

/**
 * 停车场详情
 *
 */
public class ParkingDetailActivity extends BaseActivity {

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_parking_detail);
        // Runs only on a fresh start, because a recreated activity gets the restored fragment with
        // its original park_id argument.
        if (savedInstanceState == null) {
            Bundle bundle = new Bundle();
            bundle.putInt("park_id", getIntent().getIntExtra("park_id", 0));
            ParkingDetailFragment parkingDetailFragment = new ParkingDetailFragment();
            parkingDetailFragment.setArguments(bundle);
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), parkingDetailFragment,
                    R.id.ui_container);
        }
    }

    @Override
    protected void initListeners() {

    }

}
