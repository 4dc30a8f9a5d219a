/*
 * Hosts LockListFragment: initData sets the layout and adds the fragment to ui_container only when
 * its bundle is null, while the view and listener hooks do nothing.
 */
package com.hikvision.park.controllock;

import android.os.Bundle;

import com.hikvision.common.util.ActivityUtils;
import com.hikvision.park.common.base.BaseActivity;
import com.hikvision.park.yuyao.R;

public class LockListActivity extends BaseActivity {

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData(Bundle bundle) {
        setContentView(R.layout.activity_user_lock_list);

        // add fragment to container
        if (bundle == null) {
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), new LockListFragment(), R.id.ui_container);
        }
    }

    @Override
    protected void initListeners() {

    }
}
