/*
 * Relays the list footer's load-more request to the presenter, which either fetches the next page
 * or reports that none remain.
 */
package com.hikvision.park.user.park.record;

class RecordLoadMoreListener implements com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper.OnLoadMoreListener {

  private final ParkingPayRecordListFragment fragment;

  RecordLoadMoreListener(ParkingPayRecordListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onLoadMoreRequested() {
    fragment.presenter.loadMore();
  }
}
