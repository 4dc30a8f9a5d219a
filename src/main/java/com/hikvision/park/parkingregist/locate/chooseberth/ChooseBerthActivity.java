/*
 * Hosts ChooseBerthFragment and gives it the "bundle" extra from the launching intent as its
 * arguments. It forwards the parking picked on the choose-parking screen back to that fragment.
 */
package com.hikvision.park.parkingregist.locate.chooseberth;

import android.content.Intent;
import android.os.Bundle;

import com.hikvision.common.util.ActivityUtils;
import com.hikvision.park.common.base.BaseActivity;
import com.hikvision.park.parkingregist.locate.chooseparking.ChooseParkingFragment;
import com.hikvision.park.yuyao.R;

/**
 * 选择车位Activity
 */
public class ChooseBerthActivity extends BaseActivity {

    private ChooseBerthFragment fragment;


    @Override
    protected void initViews() {
        fragment = new ChooseBerthFragment();
        // The bundle must carry "parking_info" and may carry "type", which the fragment reads in
        // onCreate.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        fragment.setArguments(bundle);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_choose_berth);
        // The returned fragment replaces the field, so updateParkingFromResult reaches whichever
        // instance actually sits in the container.
        fragment = ActivityUtils.addOrRestoreFragment(getSupportFragmentManager(),
                fragment, R.id.ui_container);
    }

    /**
     * 从选择停车场页面返回的结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ParkingItemClickListener sets 101 as the result code, so it is compared with resultCode
        // here and not with a request code.
        if (ChooseBerthFragment.CHOOSE_PARKING_REQUEST_CODE == requestCode
                && ChooseParkingFragment.CHOOSE_BERTH_REQUEST_CODE == resultCode
                && data != null)
            fragment.updateParkingFromResult(data);

    }
}
