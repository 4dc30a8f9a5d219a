/*
 * Hosts a ParkingLotCouponListFragment in the ui_container view, passing on the park id it
 * received from its launching intent.
 */
package com.hikvision.park.coupon;

import android.os.Bundle;

import com.hikvision.common.util.ActivityUtils;
import com.hikvision.park.common.base.BaseActivity;
import com.hikvision.park.yuyao.R;

/**
 * @desc 停车场优惠券列表Activity
 */

public class ParkingLotCouponListActivity extends BaseActivity {

    private Integer parkId;

    @Override
    protected void initVariables() {
        // Defaults to 0 when the intent carries no park_id extra; the int is boxed into the
        // Integer field.
        parkId = getIntent().getIntExtra("park_id", 0);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_parking_lot_coupon);

        ParkingLotCouponListFragment couponListFragment = new ParkingLotCouponListFragment();
        Bundle bundle = new Bundle();
        // Forwarded under the same key, which the fragment reads back in its onCreate.
        bundle.putInt("park_id", parkId);
        couponListFragment.setArguments(bundle);
        ActivityUtils.addFragmentToActivity(
                getSupportFragmentManager(), couponListFragment, R.id.ui_container);
    }

    @Override
    protected void loadData() {

    }

}
