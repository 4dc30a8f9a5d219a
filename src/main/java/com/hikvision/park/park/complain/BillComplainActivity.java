/*
 * Hosts the bill complaint screen. It gives the intent's "bill_complain_bundle" extra as arguments
 * to a new BillComplainFragment. The fragment is added to the container only on a fresh start,
 * because on recreation the fragment manager restores the existing one.
 */
package com.hikvision.park.park.complain;

import android.os.Bundle;

import com.hikvision.common.util.ActivityUtils;
import com.hikvision.park.common.base.BaseActivity;
import com.hikvision.park.yuyao.R;

public class BillComplainActivity extends BaseActivity {

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bill_complain);
        Bundle bundle = getIntent().getBundleExtra("bill_complain_bundle");
        if (savedInstanceState == null) {
            BillComplainFragment fragment = new BillComplainFragment();
            fragment.setArguments(bundle);
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
                    fragment, R.id.ui_container);
        }
    }

    @Override
    protected void initListeners() {

    }
}
