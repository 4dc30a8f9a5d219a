/*
 * Hosts the coupon screen: it sets the layout and puts a UserCouponListFragment in ui_container.
 */
package com.hikvision.park.user.coupon;

import android.os.Bundle;

import com.hikvision.common.util.ActivityUtils;
import com.hikvision.park.common.base.BaseActivity;
import com.hikvision.park.yuyao.R;

public class UserCouponListActivity extends BaseActivity {

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_user_coupon_list);
        // Checks the container itself rather than savedInstanceState, so a fragment restored after
        // recreation is reused instead of a second one being added.
        if (getSupportFragmentManager().findFragmentById(R.id.ui_container) == null) {
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), new UserCouponListFragment(), R.id.ui_container);
        }
    }

    @Override
    protected void initListeners() {
    }
}
