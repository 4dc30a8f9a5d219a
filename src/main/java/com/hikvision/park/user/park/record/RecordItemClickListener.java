/*
 * Forwards a tap on a record row to the presenter by adapter position, which opens that record's
 * detail screen. Long presses return false and are not consumed.
 */
package com.hikvision.park.user.park.record;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class RecordItemClickListener implements com.zhy.adapter.recyclerview.MultiItemTypeAdapter.OnItemClickListener {

  private final ParkingPayRecordListFragment fragment;

  RecordItemClickListener(ParkingPayRecordListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
    fragment.presenter.openRecord(position);
  }

  @Override
  public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
    return false;
  }
}
