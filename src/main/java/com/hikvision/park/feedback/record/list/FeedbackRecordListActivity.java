/*
 * Hosts the feedback record list screen by placing a FeedbackRecordListFragment into ui_container
 * the first time the activity is created.
 */
package com.hikvision.park.feedback.record.list;

import android.os.Bundle;

import com.hikvision.common.util.ActivityUtils;
import com.hikvision.park.common.base.BaseActivity;
import com.hikvision.park.yuyao.R;

public class FeedbackRecordListActivity extends BaseActivity {

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_feedback_record_list);

        // A non-null state means the fragment manager is restoring the earlier fragment, and
        // adding one here would create a duplicate.
        if (savedInstanceState == null) {
            FeedbackRecordListFragment recordListFragment = new FeedbackRecordListFragment();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
                    recordListFragment,
                    R.id.ui_container);
        }


    }

    @Override
    protected void initListeners() {
    }


}
