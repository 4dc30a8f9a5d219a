/*
 * Called when the expired list reaches its load-more footer; it forwards the request to the
 * presenter's loadMoreFinished.
 */
package com.hikvision.park.user.bag;

class ExpiredLoadMoreListener implements com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper.OnLoadMoreListener {
    final UserBagListFragment fragment;

    ExpiredLoadMoreListener(UserBagListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMoreRequested() {
        fragment.presenter.loadMoreFinished();
    }
}
