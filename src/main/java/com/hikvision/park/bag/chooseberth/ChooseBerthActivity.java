/*
 * Hosts ChooseBerthFragment and gives it, as its arguments, the bundle the caller put under the
 * "bundle" extra.
 */
package com.hikvision.park.bag.chooseberth;

import android.os.Bundle;

import com.hikvision.common.util.ActivityUtils;
import com.hikvision.park.common.base.BaseActivity;
import com.hikvision.park.yuyao.R;

/**
 * @Description: 选择车位Activity
 */
public class ChooseBerthActivity extends BaseActivity {
    private ChooseBerthFragment berthFragment;

    @Override
    protected void initViews() {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // A fresh fragment is built each time, but below it is only added when there is no saved
        // state. After recreation, the fragment manager restores the earlier instance instead.
        berthFragment = new ChooseBerthFragment();
        berthFragment.setArguments(bundle);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_choose_berth);
        if (savedInstanceState == null) {
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), berthFragment, R.id.ui_container);
        }
    }

    @Override
    protected void initListeners() {

    }
}
