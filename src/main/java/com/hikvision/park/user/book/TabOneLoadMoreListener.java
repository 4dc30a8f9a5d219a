package com.hikvision.park.user.book;

class TabOneLoadMoreListener implements com.d.a.a.c.e_2.a_2 {
    final UserBookOrderListFragment fragment;

    TabOneLoadMoreListener(UserBookOrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        ((UserBookOrderListPresenter) fragment
                .presenter).loadMoreTab1();
    }
}
