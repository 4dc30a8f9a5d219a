/*
 * Hosts the share homepage. It requires the launching intent to carry a "bundle" extra, passes
 * that bundle unchanged as the fragment's arguments, and adds the fragment to the container on
 * first creation.
 */
package com.hikvision.park.adminlock.share;

import android.os.Bundle;

import com.hikvision.common.util.ActivityUtils;
import com.hikvision.park.common.base.BaseActivity;
import com.hikvision.park.yuyao.R;

/**
 * 共享设置首页
 *
 */
public class ShareHomepageActivity extends BaseActivity {

    private ShareHomepageFragment fragment;

    @Override
    protected void initViews() {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle == null) {
            // The screen stops here because the fragment needs the "hik_lock" entry that this
            // bundle must supply.
            throw new RuntimeException("bundle is null！");
        }

        fragment = new ShareHomepageFragment();
        fragment.setArguments(bundle);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_share_homepage);
        if (savedInstanceState == null) {
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
                    fragment, R.id.ui_container);
        }
    }

    @Override
    protected void initListeners() {

    }
}
