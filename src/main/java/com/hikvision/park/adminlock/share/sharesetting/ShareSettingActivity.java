/*
 * Hosts ShareSettingFragment for one lock, built in initViews from the intent's bundle extra;
 * initData must run after initViews to attach that fragment. When the user leaves by back or by
 * any options item while sharing is off, it opens the lock detail screen for the same lock and
 * finishes, unless the intent turned that off.
 */
package com.hikvision.park.adminlock.share.sharesetting;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.hikvision.common.util.ActivityUtils;
import com.hikvision.park.adminlock.detail.LockDetailActivity;
import com.hikvision.park.common.base.BaseActivity;
import com.hikvision.park.yuyao.R;

/**
 * @description 门锁共享设置页面
 */
public class ShareSettingActivity extends BaseActivity {

  private ShareSettingFragment shareSettingFragment;
  /**
   * Defaults to true when the extra is absent.
   */
  private boolean isShowLockDetail = true;

  @Override
  protected void initViews() {
    Intent intent = getIntent();
    if (intent == null) {
      throw new RuntimeException("intent is null!");
    }
    //是否显示LockDetailActivity
    isShowLockDetail = intent.getBooleanExtra("is_show_lock_detail", true);
    Bundle bundle = intent.getBundleExtra("bundle");
    shareSettingFragment = new ShareSettingFragment();
    shareSettingFragment.setArguments(bundle);
  }

  @Override
  protected void initListeners() {

  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    setContentView(R.layout.activity_share_setting);
    // The returned fragment replaces the field, and both leave handlers read the share state and
    // the lock from it.
    shareSettingFragment = ActivityUtils.addOrRestoreFragment(getSupportFragmentManager(),
        shareSettingFragment, R.id.ui_container);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean flag;
    // Only the share state is checked, not which item was chosen, so every options item leads to
    // lock detail while sharing is off.
    if (!shareSettingFragment.isShareEnabled() && isShowLockDetail) {
      Intent intent = new Intent();
      intent.setClass(this, LockDetailActivity.class);
      Bundle lockBundle = new Bundle();
      lockBundle.putString("hik_lock_code", shareSettingFragment.hikLock.getLockCode());
      intent.putExtra("bundle", lockBundle);
      startActivity(intent);
      finish();
      // After navigating, this returns false instead of passing the item to the base class.
      flag = false;
    } else {
      flag = super.onOptionsItemSelected(item);
    }
    return flag;
  }

  @Override
  public void onBackPressed() {
    if (!shareSettingFragment.isShareEnabled() && isShowLockDetail) {
      Intent intent = new Intent();
      intent.setClass(this, LockDetailActivity.class);
      Bundle lockBundle = new Bundle();
      lockBundle.putString("hik_lock_code", shareSettingFragment.hikLock.getLockCode());
      intent.putExtra("bundle", lockBundle);
      startActivity(intent);
      finish();
    } else {
      super.onBackPressed();
    }
  }
}
