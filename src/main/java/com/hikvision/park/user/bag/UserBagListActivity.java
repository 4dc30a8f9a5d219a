/*
 * Screen that hosts UserBagListFragment in its ui_container; both the layout and the fragment are
 * set up in initData.
 */
package com.hikvision.park.user.bag;

import android.os.Bundle;

import com.hikvision.common.util.ActivityUtils;
import com.hikvision.park.common.base.BaseActivity;
import com.hikvision.park.yuyao.R;

public class UserBagListActivity extends BaseActivity {

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_user_bag_list);
        // Adds the fragment only on a fresh start. After recreation the fragment manager restores
        // the existing one, and adding another would stack a duplicate.
        if (savedInstanceState == null) {
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
                    new UserBagListFragment(), R.id.ui_container);
        }
    }

    @Override
    protected void initListeners() {

    }
}
