/*
 * Hosts the search result fragment and hands it the arguments bundle from the launching intent.
 */
package com.hikvision.park.search.result;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.hikvision.common.util.ActivityUtils;
import com.hikvision.park.common.base.BaseActivity;
import com.hikvision.park.yuyao.R;

public class SearchParkingResultActivity extends BaseActivity {

    private SearchParkingResultFragment resultFragment;

    @Override
    protected void initViews() {
        resultFragment = new SearchParkingResultFragment();
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // The "bundle" extra carries the search point, city and business type that the fragment
        // reads in onCreate.
        resultFragment.setArguments(bundle);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search_parking_result);
        FragmentManager fm = getSupportFragmentManager();
        // After recreation the fragment manager restores the fragment it already holds, so adding
        // only on a fresh start avoids a second copy.
        if (savedInstanceState == null) {
            ActivityUtils.addFragmentToActivity(fm, resultFragment, R.id.ui_container);
        }
    }

    @Override
    protected void initListeners() {

    }
}
