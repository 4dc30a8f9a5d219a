/*
 * Hosts FetchingProcessFragment in R.id.ui_container. The fragment's arguments are the "bundle"
 * extra from the launching intent, which carries the parkId the fragment needs.
 */
package com.hikvision.park.agv.fetchingprocess;

import android.os.Bundle;

import com.hikvision.common.util.ActivityUtils;
import com.hikvision.park.common.base.BaseActivity;
import com.hikvision.park.yuyao.R;

/**
 * 引导泊车 等待进度 Container Activity
 */
public class FetchingProcessActivity extends BaseActivity {

    private FetchingProcessFragment fragment;

    @Override
    protected void initViews() {
        // The fragment is built here and added later in initData, so that field must be set by the
        // time initData runs.
        fragment = new FetchingProcessFragment();
        Bundle b = getIntent().getBundleExtra("bundle");
        fragment.setArguments(b);
    }

    @Override
    protected void initData(Bundle bundle) {
        setContentView(R.layout.activity_fetching_process);
        // The fragment is added only when the container is empty, so recreating the activity with
        // a fragment already in place does not stack a second one.
        if (getSupportFragmentManager().findFragmentById(R.id.ui_container) == null) {
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.ui_container);
        }
    }

    @Override
    protected void initListeners() {

    }

}
