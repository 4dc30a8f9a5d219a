/*
 * Adapts the list of park records to a recycler view. Binding each row is handed to the owning
 * list fragment's bindRecordItem, so the row layout logic lives with the fragment's other view
 * code.
 */
package com.hikvision.park.user.park.record;

import android.content.Context;

import com.cloud.api.bean.ParkRecordInfo;

import java.util.List;

class ParkRecordAdapter extends com.zhy.adapter.recyclerview.CommonAdapter<ParkRecordInfo> {

  private final ParkingPayRecordListFragment fragment;

  ParkRecordAdapter(
      ParkingPayRecordListFragment fragment,
      Context context,
      int layoutResId,
      List<ParkRecordInfo> datas) {
    super(context, layoutResId, datas);
    this.fragment = fragment;
  }

  @Override
  protected void convert(
      com.zhy.adapter.recyclerview.base.ViewHolder holder, ParkRecordInfo info, int position) {
    fragment.bindRecordItem(holder, info);
  }
}
