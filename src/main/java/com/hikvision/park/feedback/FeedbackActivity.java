/*
 * Hosts the feedback screen: it sets the layout in initData and adds a FeedbackFragment to the
 * ui_container view; initViews and initListeners do nothing.
 */
package com.hikvision.park.feedback;

import android.os.Bundle;

import com.hikvision.common.util.ActivityUtils;
import com.hikvision.park.common.base.BaseActivity;
import com.hikvision.park.yuyao.R;

public class FeedbackActivity extends BaseActivity {

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_feedback);
        // Only on a fresh start; after recreation the fragment manager restores the earlier
        // fragment, and adding another would stack a duplicate.
        if (savedInstanceState == null) {
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
                    new FeedbackFragment(), R.id.ui_container);
        }
    }

    @Override
    protected void initListeners() {

    }

}
