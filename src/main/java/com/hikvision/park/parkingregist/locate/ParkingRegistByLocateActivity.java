/*
 * Hosts the registration fragment in ui_container and hands it the park and berth that arrive with
 * a new intent. The fragment field is replaced by whatever addOrRestoreFragment returns, so later
 * calls reach the fragment that is actually attached. onNewIntent needs that fragment's view to
 * exist, since showSelectedBerth writes to its views.
 */
package com.hikvision.park.parkingregist.locate;

import android.content.Intent;
import android.os.Bundle;

import com.cloud.api.bean.Berth;
import com.cloud.api.bean.ParkingInfo;
import com.hikvision.common.util.ActivityUtils;
import com.hikvision.park.common.base.BaseActivity;
import com.hikvision.park.yuyao.R;

public class ParkingRegistByLocateActivity extends BaseActivity {

    private ParkingRegistByLocateFragment fragment;

    @Override
    protected void initViews() {
        fragment = new ParkingRegistByLocateFragment();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_vehicle_regist);
        fragment = ActivityUtils.addOrRestoreFragment(getSupportFragmentManager(),
                fragment, R.id.ui_container);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The extras "parking_info" and "berth_info" are passed to the fragment without null
        // checks, so the sender must supply both.
        ParkingInfo parkingInfo = (ParkingInfo) intent.getSerializableExtra("parking_info");
        Berth berth = (Berth) intent.getSerializableExtra("berth_info");
        fragment.showSelectedBerth(parkingInfo, berth);
    }

}
