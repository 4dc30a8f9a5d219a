/*
 * Takes the chosen share limit. Before sharing is on, it only fills the limit field; while sharing
 * is on, it saves at once with that limit and the current end date.
 */
package com.hikvision.park.adminlock.share.sharesetting;

import android.view.View;

class LimitSelectListener implements com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener {

  final ShareSettingFragment fragment;

  LimitSelectListener(ShareSettingFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onOptionsSelect(int options1, int options2, int options3, View v) {
    // The index maps into limitOptions, so 0 gives 1 and 99 gives 100.
    String shareLimit = fragment.limitOptions.get(options1);
    if (!fragment.isShared) {
      fragment.shareLimitTv.setText(shareLimit);
    } else {
      fragment.presenter.saveShareConfig(true, shareLimit, fragment.endValidDateTv
          .getText().toString().trim(), fragment.hikLock.getLockCode());
    }
  }
}
