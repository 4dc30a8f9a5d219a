/*
 * Hosts the coupon chooser. It reads the "bundle" extra from its intent, gives it as arguments to
 * a new CouponChooseListFragment and adds that fragment to the container on a fresh start.
 */
package com.hikvision.park.park.choosecoupon;

import android.os.Bundle;

import com.hikvision.common.util.ActivityUtils;
import com.hikvision.park.common.base.BaseActivity;
import com.hikvision.park.yuyao.R;

public class CouponChooseListActivity extends BaseActivity {

    CouponChooseListFragment fragment;

    @Override
    protected void initViews() {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle == null) {
            // Fails at once, since the fragment's onCreate would also throw without these
            // arguments.
            throw new RuntimeException("Bundle is empty");
        }
        fragment = new CouponChooseListFragment();
        fragment.setArguments(bundle);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_coupon_choose_list);
        // On recreation the fragment manager restores the earlier fragment, so adding one again
        // would stack a second copy.
        if (savedInstanceState == null) {
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
                    fragment, R.id.ui_container);
        }
    }

    @Override
    protected void initListeners() {

    }
}
