/*
 * Hosts the plate binding screen by setting its container layout and adding the binding fragment.
 */
package com.hikvision.park.user.platebinding;

import android.os.Bundle;

import com.hikvision.common.util.ActivityUtils;
import com.hikvision.park.common.base.BaseActivity;
import com.hikvision.park.yuyao.R;

public class PlateBindingActivity extends BaseActivity {

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_plate_binding);
        // Added only on a fresh start; after recreation the fragment manager restores the existing
        // fragment, and adding another would place a second one in the container.
        if (savedInstanceState == null) {
            PlateBindingFragment plateBindingFragment = new PlateBindingFragment();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), plateBindingFragment,
                    R.id.ui_container);
        }
    }

    @Override
    protected void initListeners() {

    }
}
