/*
 * Forwards a load-more request from the refund list to the presenter, which fetches the next page
 * or reports that none remain.
 */
package com.hikvision.park.user.book;

class TabThreeLoadMoreListener implements com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper.OnLoadMoreListener {
    final UserBookOrderListFragment fragment;

    TabThreeLoadMoreListener(UserBookOrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMoreRequested() {
        ((UserBookOrderListPresenter) fragment
                .presenter).loadMoreTab3();
    }
}
