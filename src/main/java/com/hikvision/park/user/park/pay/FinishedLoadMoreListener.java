package com.hikvision.park.user.park.pay;

/**
 * Sends load-more on the finished list to the presenter.
 */
class FinishedLoadMoreListener implements com.d.a.a.c.e_2.a_2 {

    final ParkingPayListFragment fragment;

    FinishedLoadMoreListener(ParkingPayListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        ((ParkingPayPresenter) fragment.presenter).loadMoreFinished();
    }

}
