/*
 * Hosts ControlLockFragment, passing the "bundle" intent extra that LockItemClickListener fills
 * with the tapped lock as the fragment's arguments.
 */
package com.hikvision.park.controllock;

import android.os.Bundle;

import com.hikvision.common.util.ActivityUtils;
import com.hikvision.park.common.base.BaseActivity;
import com.hikvision.park.yuyao.R;

public class ControlLockActivity extends BaseActivity {

    private ControlLockFragment fragment;

    @Override
    protected void initViews() {
        fragment = new ControlLockFragment();
        Bundle bundle = getIntent().getBundleExtra("bundle");
        fragment.setArguments(bundle);
    }

    @Override
    protected void initData(Bundle bundle) {
        // Adds the fragment created in initViews, so initViews has to have run before this.
        setContentView(R.layout.activity_unlock_or_lock);
        if (bundle == null) {
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.ui_container);
        }
    }

    @Override
    protected void initListeners() {
    }
}
