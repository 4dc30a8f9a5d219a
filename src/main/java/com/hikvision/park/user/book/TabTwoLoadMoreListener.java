/*
 * Forwards a load-more request from the finished list to the presenter, which fetches the next
 * page or reports that none remain.
 */
package com.hikvision.park.user.book;

class TabTwoLoadMoreListener implements com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper.OnLoadMoreListener {
    final UserBookOrderListFragment fragment;

    TabTwoLoadMoreListener(UserBookOrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMoreRequested() {
        ((UserBookOrderListPresenter) fragment
                .presenter).loadMoreTab2();
    }
}
