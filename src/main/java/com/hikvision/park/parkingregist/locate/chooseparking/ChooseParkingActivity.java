/*
 * Hosts ChooseParkingFragment and gives it the "bundle" extra from ParkingNameClickListener as its
 * arguments.
 */
package com.hikvision.park.parkingregist.locate.chooseparking;

import android.content.Intent;
import android.os.Bundle;

import com.hikvision.common.util.ActivityUtils;
import com.hikvision.park.common.base.BaseActivity;
import com.hikvision.park.yuyao.R;

/**
 * 选择停车场Activity
 */
public class ChooseParkingActivity extends BaseActivity {

    private ChooseParkingFragment fragment;

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        fragment = new ChooseParkingFragment();
        Bundle bundle = intent.getBundleExtra("bundle");
        fragment.setArguments(bundle);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_choose_parking);
        // The fragment is added only on first creation. After a recreation the framework restores
        // the earlier fragment, and the instance built in initViews is not added.
        if (savedInstanceState == null) {
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.ui_container);
        }
    }
}
