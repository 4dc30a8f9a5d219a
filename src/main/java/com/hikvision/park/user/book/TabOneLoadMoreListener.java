/*
 * Forwards a load-more request from the pending list to the presenter, which fetches the next page
 * or reports that none remain.
 */
package com.hikvision.park.user.book;

class TabOneLoadMoreListener implements com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper.OnLoadMoreListener {
    final UserBookOrderListFragment fragment;

    TabOneLoadMoreListener(UserBookOrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMoreRequested() {
        ((UserBookOrderListPresenter) fragment
                .presenter).loadMoreTab1();
    }
}
