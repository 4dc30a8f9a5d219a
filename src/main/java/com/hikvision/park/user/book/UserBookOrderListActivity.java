/*
 * Hosts the book order list by inflating its container layout and adding a new list fragment to
 * it.
 */
package com.hikvision.park.user.book;

import android.os.Bundle;

import com.hikvision.common.util.ActivityUtils;
import com.hikvision.park.common.base.BaseActivity;
import com.hikvision.park.yuyao.R;

/**
 * 用户预约订单列表页
 */

public class UserBookOrderListActivity extends BaseActivity {

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_user_book_order_list);
        // Skipped on recreation, when the fragment manager already restores the fragment, so no
        // duplicate is added.
        if (savedInstanceState == null) {
            UserBookOrderListFragment fragment = new UserBookOrderListFragment();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment,
                    R.id.ui_container);
        }
    }

    @Override
    protected void initListeners() {
    }

}
