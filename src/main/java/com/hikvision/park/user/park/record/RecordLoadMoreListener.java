package com.hikvision.park.user.park.record;

/**
 * Passed to the footer wrapper in showRecords. Each call goes straight to presenter.loadMore.
 */
class RecordLoadMoreListener implements com.d.a.a.c.e_2.a_2 {

  private final ParkingPayRecordListFragment fragment;

  RecordLoadMoreListener(ParkingPayRecordListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void a() {
    fragment.presenter.loadMore();
  }
}
