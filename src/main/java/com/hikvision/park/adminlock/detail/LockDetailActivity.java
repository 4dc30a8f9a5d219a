/*
 * Hosts the lock detail screen: it builds a LockDetailFragment, gives it the intent's "bundle"
 * extra as its arguments, and adds it to the ui_container layout.
 */
package com.hikvision.park.adminlock.detail;

import android.os.Bundle;

import com.hikvision.common.util.ActivityUtils;
import com.hikvision.park.common.base.BaseActivity;
import com.hikvision.park.yuyao.R;

public class LockDetailActivity extends BaseActivity {

    private LockDetailFragment detailFragment;

    @Override
    protected void initViews() {
        detailFragment = new LockDetailFragment();
        Bundle bundle = getIntent().getBundleExtra("bundle");
        detailFragment.setArguments(bundle);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_lock_detail);

        // When the activity is recreated, the fragment manager restores the fragment it added
        // before, so adding it again here would stack a duplicate.
        if (savedInstanceState == null) {
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
                    detailFragment, R.id.ui_container);
        }
    }

    @Override
    protected void initListeners() {

    }
}
