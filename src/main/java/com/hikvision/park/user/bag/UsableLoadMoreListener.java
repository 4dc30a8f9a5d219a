package com.hikvision.park.user.bag;

/**
 * Asks the presenter for the next page of valid orders.
 */
class UsableLoadMoreListener implements com.d.a.a.c.e_2.a_2 {
    final UserBagListFragment fragment;

    UsableLoadMoreListener(UserBagListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        fragment.presenter.loadMoreUsable();
    }
}
