/*
 * Hosts UserMessageListFragment in ui_container. The fragment is added only when
 * savedInstanceState is null, because after recreation the fragment manager restores the fragment
 * already there, and adding another would stack a second copy.
 */
package com.hikvision.park.user.message;

import android.os.Bundle;

import com.hikvision.common.util.ActivityUtils;
import com.hikvision.park.common.base.BaseActivity;
import com.hikvision.park.yuyao.R;

public class UserMessageListActivity extends BaseActivity {
    @Override
    protected void initViews() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_user_message_list);
        if (savedInstanceState == null) {
            UserMessageListFragment fragment = new UserMessageListFragment();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
                    fragment, R.id.ui_container);
        }
    }

    @Override
    protected void initListeners() {

    }
}
