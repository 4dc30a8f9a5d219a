/*
 * Forwards the pending list's LoadMoreWrapper request to ParkingPayPresenter.loadMorePending.
 */
package com.hikvision.park.user.park.pay;

class PendingLoadMoreListener implements com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper.OnLoadMoreListener {

    final ParkingPayListFragment fragment;

    PendingLoadMoreListener(ParkingPayListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMoreRequested() {
        ((ParkingPayPresenter) fragment.presenter).loadMorePending();
    }

}
