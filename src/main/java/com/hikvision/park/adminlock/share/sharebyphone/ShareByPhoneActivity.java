/*
 * Hosts the phone-number sharing screen: it forwards the launching intent's "bundle" extra as the
 * arguments of a new ShareByPhoneFragment and places that fragment in the ui_container view.
 */
package com.hikvision.park.adminlock.share.sharebyphone;

import android.content.Intent;
import android.os.Bundle;

import com.hikvision.common.util.ActivityUtils;
import com.hikvision.park.common.base.BaseActivity;
import com.hikvision.park.yuyao.R;

/**
 * 手机号邀请页面
 */
public class ShareByPhoneActivity extends BaseActivity {

    private ShareByPhoneFragment fragment;

    /**
     * Throws at once when started without an intent. A null "bundle" extra is passed through here
     * and rejected later by the fragment's onCreate.
     */
    @Override
    protected void initViews() {
        Intent intent = getIntent();
        if (intent == null) {
            throw new RuntimeException("intent is null!");
        }
        Bundle bundle = intent.getBundleExtra("bundle");
        fragment = new ShareByPhoneFragment();
        fragment.setArguments(bundle);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_share_by_phone);
        // After recreation the fragment manager restores its own fragment, so the new one is added
        // only on a fresh start to avoid a duplicate.
        if (savedInstanceState == null) {
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment,
                    R.id.ui_container);
        }
    }

    @Override
    protected void initListeners() {

    }


}
