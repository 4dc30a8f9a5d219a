/*
 * Shows the list of parkings open for monthly packages by placing a BagableParkingListFragment in
 * ui_container when the activity is first created.
 */
package com.hikvision.park.bag;

import android.os.Bundle;

import com.hikvision.common.util.ActivityUtils;
import com.hikvision.park.common.base.BaseActivity;
import com.hikvision.park.yuyao.R;

/**
 * 可包月停车场列表页面
 */
public class BagableParkingListActivity extends BaseActivity {

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bagable_parking_list);
        // This is skipped after recreation, because the fragment manager has already restored the
        // fragment.
        if (savedInstanceState == null) {
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), new BagableParkingListFragment(), R.id.ui_container);
        }
    }

    @Override
    protected void initListeners() {

    }
}
