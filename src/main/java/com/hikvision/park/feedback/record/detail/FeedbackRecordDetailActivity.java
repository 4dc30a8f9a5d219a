/*
 * Hosts the feedback detail screen. It reads the bundle passed under "feedback_detail_bundle" and,
 * on first creation only, adds a detail fragment to ui_container with that same bundle as its
 * arguments.
 */
package com.hikvision.park.feedback.record.detail;

import android.os.Bundle;

import com.hikvision.common.util.ActivityUtils;
import com.hikvision.park.common.base.BaseActivity;
import com.hikvision.park.yuyao.R;

/**
 * @desc 意见记录详情页
 */
public class FeedbackRecordDetailActivity extends BaseActivity {

    private boolean notificationFlag;

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_feedback_record_detail);

        // The list screen's openRecordDetail builds this bundle with record_id, which the fragment
        // later reads from its arguments.
        Bundle bundle = getIntent().getBundleExtra("feedback_detail_bundle");
        // The list screen's bundle holds only record_id, so this stays false when the screen is
        // opened from there.
        notificationFlag = bundle.getBoolean("notification_flag", false);


        // On a restore the fragment manager recreates the earlier fragment, so adding another here
        // would stack a duplicate.
        if (savedInstanceState == null) {
            FeedbackRecordDetailFragment detailFragment = new FeedbackRecordDetailFragment();
            detailFragment.setArguments(bundle);
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
                    detailFragment,
                    R.id.ui_container);
        }
    }

    @Override
    protected void initListeners() {
    }


}
