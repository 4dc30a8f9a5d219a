/*
 * Hosts the parking chooser. initViews builds a ParkingInfoChooseFragment from the launching
 * intent's bundle extra, and initData sets the layout and adds that fragment. chooseFragment is
 * null until initViews runs, so initViews must run before initData.
 */
package com.hikvision.park.parkingregist.input;

import android.content.Intent;
import android.os.Bundle;

import com.hikvision.common.util.ActivityUtils;
import com.hikvision.park.common.base.BaseActivity;
import com.hikvision.park.yuyao.R;

public class ParkingInfoChooseActivity extends BaseActivity {
    private ParkingInfoChooseFragment chooseFragment;

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("bundle");
        // Stops at once when launched without the bundle, since the fragment cannot build its list
        // without it.
        if (bundle == null) {
            throw new RuntimeException("Bundle is empty");
        }
        chooseFragment = new ParkingInfoChooseFragment();
        chooseFragment.setArguments(bundle);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_parking_info_choose);
        // The fragment is added only on first creation; after recreation the fragment manager
        // already holds it, and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), chooseFragment, R.id.ui_container);
        }
    }
}
