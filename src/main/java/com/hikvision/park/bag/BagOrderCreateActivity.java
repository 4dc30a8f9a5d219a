/*
 * Hosts the monthly-package order screen: initData sets the layout, requires the Intent's
 * "bag_order_create_bundle" extra, and passes it unchanged as the arguments of a
 * BagOrderCreateFragment placed in ui_container.
 */
package com.hikvision.park.bag;

import android.os.Bundle;

import com.hikvision.common.util.ActivityUtils;
import com.hikvision.park.common.base.BaseActivity;
import com.hikvision.park.yuyao.R;

/**
 * 包月订单创建页面
 * @see BagOrderCreateFragment
 */
public class BagOrderCreateActivity extends BaseActivity {

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bag_order_create);

        // A missing bundle stops the screen here; the fragment would also throw, since it needs a
        // parking name from these arguments.
        Bundle bundle = getIntent().getBundleExtra("bag_order_create_bundle");
        if (bundle == null) {
            throw new RuntimeException("Bag order create bundle is null");
        }

        // This runs only on a fresh start; after recreation the fragment manager restores the
        // existing fragment, and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            BagOrderCreateFragment bagOrderCreateFragment = new BagOrderCreateFragment();
            bagOrderCreateFragment.setArguments(bundle);
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
                    bagOrderCreateFragment, R.id.ui_container);
        }

    }

    @Override
    protected void initListeners() {

    }
}
