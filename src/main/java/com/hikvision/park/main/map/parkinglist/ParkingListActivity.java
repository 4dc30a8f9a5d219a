/*
 * Hosts the parking list screen: it takes the list passed in its intent and hands it, under the
 * same key, to a new ParkingListFragment placed in the ui_container view.
 */
package com.hikvision.park.main.map.parkinglist;

import android.os.Bundle;

import com.hikvision.common.util.ActivityUtils;
import com.hikvision.park.common.base.BaseActivity;
import com.hikvision.park.yuyao.R;

public class ParkingListActivity extends BaseActivity {
    @Override
    protected void initViews() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_parking_list);

        // Only on first creation; after a recreation the fragment manager restores the fragment
        // already added, so adding another here would stack a duplicate.
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            args.putSerializable(ParkingListFragment.PARKING_INFO_LIST_TAG,
              getIntent().getSerializableExtra(ParkingListFragment.PARKING_INFO_LIST_TAG));

            ParkingListFragment fragment = new ParkingListFragment();
            fragment.setArguments(args);

            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.ui_container);
        }
    }

    @Override
    protected void initListeners() {

    }
}
