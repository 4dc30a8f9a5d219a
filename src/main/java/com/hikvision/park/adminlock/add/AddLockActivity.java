/*
 * Hosts the manual lock-adding screen: initData sets the layout and places AddLockFragment in
 * ui_container, which the confirm step later replaces.
 */
package com.hikvision.park.adminlock.add;

import android.os.Bundle;

import com.hikvision.common.util.ActivityUtils;
import com.hikvision.park.common.base.BaseActivity;
import com.hikvision.park.yuyao.R;

/**
 * Description: 手动添加锁
 */
public class AddLockActivity extends BaseActivity {

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_lock);
        // Only on a fresh start, because after recreation the fragment manager already holds the
        // restored fragment and adding again would stack a second one.
        if (savedInstanceState == null) {
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), new AddLockFragment(), R.id.ui_container);
        }
    }

    @Override
    protected void initListeners() {
    }
}
