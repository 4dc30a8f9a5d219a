/*
 * Hosts PlateListFragment and passes the Intent's bundle extra on as its arguments, which lets a
 * caller turn on choose mode. It relies on initViews having created the fragment before initData
 * adds it.
 */
package com.hikvision.park.user.platelist;

import android.os.Bundle;

import com.hikvision.common.util.ActivityUtils;
import com.hikvision.park.common.base.BaseActivity;
import com.hikvision.park.yuyao.R;

/**
 * 车辆列表页面Activity. <br/>
 */
public class PlateListActivity extends BaseActivity {

  private PlateListFragment fragment;

  @Override
  protected void initViews() {
    Bundle bundle = getIntent().getBundleExtra("bundle");
    fragment = new PlateListFragment();
    fragment.setArguments(bundle);
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    setContentView(R.layout.activity_plate_list);
    // After recreation the fragment manager restores the earlier fragment, so adding it only on a
    // fresh start avoids a second copy.
    if (savedInstanceState == null) {
      ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment,
          R.id.ui_container);
    }
  }

  @Override
  protected void initListeners() {

  }
}
