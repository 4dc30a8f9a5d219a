/*
 * Hosts ParkingPayListFragment in the ui_container view of its layout and leaves the other
 * BaseActivity hooks empty.
 */
package com.hikvision.park.user.park.pay;

import android.os.Bundle;

import com.hikvision.common.util.ActivityUtils;
import com.hikvision.park.common.base.BaseActivity;
import com.hikvision.park.yuyao.R;

public class ParkingPayActivity extends BaseActivity {

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_parking_pay);
        // A recreated activity gets its earlier fragment back from the fragment manager, so a new
        // one is added only when the container is empty.
        if (getSupportFragmentManager().findFragmentById(R.id.ui_container) == null) {
            ParkingPayListFragment fragment = new ParkingPayListFragment();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.ui_container);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initListeners() {
    }

}
