/*
 * Hosts the lock list screen by setting the layout and placing a LockListFragment in its
 * container.
 */
package com.hikvision.park.adminlock.list;

import android.os.Bundle;

import com.hikvision.common.util.ActivityUtils;
import com.hikvision.park.common.base.BaseActivity;
import com.hikvision.park.yuyao.R;

public class LockListActivity extends BaseActivity {
    @Override
    protected void initViews() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_user_lock_list);

        // On recreation the fragment manager restores the existing fragment, so a new one is added
        // only on first creation.
        if (savedInstanceState == null) {
            LockListFragment fragment = new LockListFragment();

            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.ui_container);
        }
    }

    @Override
    protected void initListeners() {

    }
}
