/*
 * Hosts the book order detail screen: it reads the order number from the launching intent and
 * passes it to a newly added detail fragment.
 */
package com.hikvision.park.user.book;

import android.os.Bundle;
import android.text.TextUtils;

import com.hikvision.common.util.ActivityUtils;
import com.hikvision.park.common.base.BaseActivity;
import com.hikvision.park.yuyao.R;

public class BookDetailActivity extends BaseActivity {

    private String orderNo;

    @Override
    protected void initViews() {
        orderNo = getIntent().getStringExtra("order_no");
        // An order number is required; a missing or empty extra fails at once with an exception.
        if (TextUtils.isEmpty(orderNo)) {
            throw new IllegalArgumentException("order number is empty");
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_book_detail);
        // On recreation the fragment manager restores the existing fragment, so a new one is added
        // only on first creation.
        if (savedInstanceState == null) {
            BookDetailFragment fragment = new BookDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putString("order_no", orderNo);
            fragment.setArguments(bundle);
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment,
                    R.id.ui_container);
        }
    }

    @Override
    protected void initListeners() {
    }

}
