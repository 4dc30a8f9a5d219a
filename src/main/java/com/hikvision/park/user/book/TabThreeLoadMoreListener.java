package com.hikvision.park.user.book;

class TabThreeLoadMoreListener implements com.d.a.a.c.e_2.a_2 {
    final UserBookOrderListFragment fragment;

    TabThreeLoadMoreListener(UserBookOrderListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Asks the presenter for the next refund-tab page; the presenter handles the no-more case.
     */
    @Override
    public void a() {
        ((UserBookOrderListPresenter) fragment
                .presenter).loadMoreTab3();
    }
}
