package com.hikvision.park.user.park.record;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Forwards row taps to the presenter by position. Long presses are left unhandled.
 */
class RecordItemClickListener implements com.d.a.a.c_2.a_2 {

  private final ParkingPayRecordListFragment fragment;

  RecordItemClickListener(ParkingPayRecordListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void a(View view, RecyclerView.t holder, int position) {
    // The position indexes presenter.records directly.
    fragment.presenter.openRecord(position);
  }

  @Override
  public boolean b(View view, RecyclerView.t holder, int position) {
    // Returning false leaves long presses unconsumed.
    return false;
  }
}
