/*
 * Hosts SearchParkingFragment and passes the intent's "bundle" extra on as the fragment's
 * arguments, from which the fragment reads the located city.
 */
package com.hikvision.park.parkingregist.locate.searchparking;

import android.os.Bundle;

import com.hikvision.common.util.ActivityUtils;
import com.hikvision.park.common.base.BaseActivity;
import com.hikvision.park.yuyao.R;

public class SearchParkingActivity extends BaseActivity {
  private SearchParkingFragment fragment;

  @Override
  protected void initViews() {
    Bundle bundleFromIntent = getIntent().getBundleExtra("bundle");
    fragment = new SearchParkingFragment();
    fragment.setArguments(bundleFromIntent);
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    setContentView(R.layout.activity_search_parking);
    // On recreation the fragment manager restores the earlier fragment, so adding it only when
    // there is no saved state avoids a second copy in ui_container.
    if (savedInstanceState == null) {
      ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.ui_container);
    }
  }

  @Override
  protected void initListeners() {
  }

}
