/*
 * Hosts the saved car park screen: it sets the content layout and places a
 * UserCollectionListFragment in ui_container, which is later replaced by the parking detail page.
 */
package com.hikvision.park.user.collection;

import android.os.Bundle;

import com.hikvision.common.util.ActivityUtils;
import com.hikvision.park.common.base.BaseActivity;
import com.hikvision.park.yuyao.R;

public class UserCollectionListActivity extends BaseActivity {
    @Override
    protected void initViews() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_user_collection_list);
        // Skipped on recreation because the fragment manager restores the earlier fragment; adding
        // it again would stack a second copy.
        if (savedInstanceState == null) {
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), new UserCollectionListFragment(), R.id.ui_container);
        }
    }

    @Override
    protected void initListeners() {

    }
}
