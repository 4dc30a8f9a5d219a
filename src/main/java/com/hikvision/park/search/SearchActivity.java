/*
 * Launch point of the search screen. initViews copies locate_city and business_type from the
 * intent into the arguments of a new SearchFragment. initData adds that fragment to ui_container
 * on a fresh start.
 */
package com.hikvision.park.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.hikvision.common.util.ActivityUtils;
import com.hikvision.park.common.base.BaseActivity;
import com.hikvision.park.yuyao.R;

import org.apache.log4j.Logger;

public class SearchActivity extends BaseActivity {

    private static final Logger logger = Logger.getLogger(SearchActivity.class);

    private SearchFragment fragment;

    @Override
    protected void initViews() {
        Intent intent  =getIntent();
        String locateCity = intent.getStringExtra("locate_city");
        // A missing business type defaults to 0.
        int businessType = intent.getIntExtra("business_type", 0);
        // Only logged; SearchFragment substitutes a default city when this arrives empty.
        if (TextUtils.isEmpty(locateCity)) {
            logger.error("Locate city is empty");
        }

        Bundle bundle = new Bundle();
        bundle.putString("locate_city", locateCity);
        bundle.putInt("business_type", businessType);
        fragment = new SearchFragment();
        fragment.setArguments(bundle);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search);
        // On recreation the restored fragment is kept, and the one built in initViews is not
        // added.
        if (savedInstanceState == null) {
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.ui_container);
        }
    }

    @Override
    protected void initListeners() {

    }
}
