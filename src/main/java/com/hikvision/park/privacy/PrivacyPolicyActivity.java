/*
 * Hosts the privacy policy screen by reading the integer "version" extra from the launch intent
 * and passing it on. It places a new PrivacyPolicyFragment in ui_container and ignores the back
 * button, so the user has to answer inside the fragment.
 */
package com.hikvision.park.privacy;

import android.os.Bundle;

import com.hikvision.common.util.ActivityUtils;
import com.hikvision.park.common.base.BaseActivity;
import com.hikvision.park.yuyao.R;

/**
 * <p>
 * 隐私政策相关
 * </p>
 */

public class PrivacyPolicyActivity extends BaseActivity {

    private int version;

    @Override
    protected void initViews() {
        version = getIntent().getIntExtra("version", 0);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_privacy_policy);
        // Adding only on a fresh start keeps a second fragment from stacking on the one the
        // fragment manager restores after recreation.
        if (savedInstanceState == null) {
            PrivacyPolicyFragment fragment = new PrivacyPolicyFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("version", version);
            fragment.setArguments(bundle);
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.ui_container);
        }
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void onBackPressed() {
        // do nothing
    }
}
