/*
 * Hosts BookParkingListFragment in ui_container. It adds the fragment only on a fresh start,
 * because after recreation the fragment manager restores the existing one.
 */
package com.hikvision.park.book;

import android.os.Bundle;

import com.hikvision.common.util.ActivityUtils;
import com.hikvision.park.common.base.BaseActivity;
import com.hikvision.park.yuyao.R;

public class BookParkingListActivity extends BaseActivity {

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_parking_list);
        if (savedInstanceState == null) {
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), new BookParkingListFragment(), R.id.ui_container);
        }
    }

    @Override
    protected void initListeners() {

    }

}
