/*
 * Takes the date chosen in the end date picker as a year-month-day string. Before sharing is on,
 * it only fills the end date field; while sharing is on, it saves at once with the current limit.
 */
package com.hikvision.park.adminlock.share.sharesetting;

import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;

class DateSelectListener implements com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener {

  final ShareSettingFragment fragment;

  DateSelectListener(ShareSettingFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onTimeSelect(Date date, View v) {
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    if (!fragment.isShared) {
      fragment.endValidDateTv.setText(sdf.format(date));
    } else {
      fragment.presenter.saveShareConfig(true, fragment.shareLimitTv
          .getText().toString().trim(), sdf.format(date), fragment.hikLock.getLockCode());
    }
  }
}
