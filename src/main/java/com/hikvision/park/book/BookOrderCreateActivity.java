/*
 * Hosts BookOrderCreateFragment and gives it, as its arguments, the bundle stored under
 * book_order_create_bundle.
 */
package com.hikvision.park.book;

import android.os.Bundle;

import com.hikvision.common.util.ActivityUtils;
import com.hikvision.park.common.base.BaseActivity;
import com.hikvision.park.yuyao.R;

public class BookOrderCreateActivity extends BaseActivity {

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_book_order_create);
        Bundle arguments = getIntent().getBundleExtra("book_order_create_bundle");
        // Fails fast when the bundle is missing; without it the fragment's own argument check
        // would throw anyway.
        if (arguments == null) {
            throw new RuntimeException("Book order create bundle is null");
        }
        // After recreation the fragment manager restores the earlier fragment along with its
        // arguments, so a second one is not added.
        if (savedInstanceState == null) {
            BookOrderCreateFragment fragment = new BookOrderCreateFragment();
            fragment.setArguments(arguments);
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.ui_container);
        }
    }

    @Override
    protected void initListeners() {

    }

}
