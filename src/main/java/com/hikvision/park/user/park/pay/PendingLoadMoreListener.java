package com.hikvision.park.user.park.pay;

/**
 * Sends load-more on the pending list to the presenter.
 */
class PendingLoadMoreListener implements com.d.a.a.c.e_2.a_2 {

    final ParkingPayListFragment fragment;

    PendingLoadMoreListener(ParkingPayListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        ((ParkingPayPresenter) fragment.presenter).loadMorePending();
    }

}
