/*
 * Forwards the finished list's LoadMoreWrapper request to ParkingPayPresenter.loadMoreFinished.
 */
package com.hikvision.park.user.park.pay;

class FinishedLoadMoreListener implements com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper.OnLoadMoreListener {

    final ParkingPayListFragment fragment;

    FinishedLoadMoreListener(ParkingPayListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMoreRequested() {
        ((ParkingPayPresenter) fragment.presenter).loadMoreFinished();
    }

}
