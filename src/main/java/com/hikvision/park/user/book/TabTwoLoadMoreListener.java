package com.hikvision.park.user.book;

class TabTwoLoadMoreListener implements com.d.a.a.c.e_2.a_2 {
    final UserBookOrderListFragment fragment;

    TabTwoLoadMoreListener(UserBookOrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        ((UserBookOrderListPresenter) fragment
                .presenter).loadMoreTab2();
    }
}
