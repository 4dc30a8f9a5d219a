/*
 * Host activity for the customer service screen. initData sets the layout and places a
 * CustomerServiceFragment in ui_container, while initViews and initListeners are empty.
 */
package com.hikvision.park.customerservice;

import android.os.Bundle;

import com.hikvision.common.util.ActivityUtils;
import com.hikvision.park.common.base.BaseActivity;
import com.hikvision.park.yuyao.R;

public class CustomerServiceActivity extends BaseActivity {
    @Override
    protected void initViews() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_customer_service);

        // Runs only on a fresh start, because after recreation the fragment manager restores the
        // existing fragment and adding another would stack a duplicate.
        if (savedInstanceState == null) {
            CustomerServiceFragment customerServiceFragment = new CustomerServiceFragment();

            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), customerServiceFragment, R
                .id.ui_container);
        }
    }

    @Override
    protected void initListeners() {

    }

}
