package com.hikvision.park.user.bag;

/**
 * Asks the presenter for the next page of expired orders.
 */
class ExpiredLoadMoreListener implements com.d.a.a.c.e_2.a_2 {
    final UserBagListFragment fragment;

    ExpiredLoadMoreListener(UserBagListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        fragment.presenter.loadMoreFinished();
    }
}
