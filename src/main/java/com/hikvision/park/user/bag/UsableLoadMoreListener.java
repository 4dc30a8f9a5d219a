/*
 * Called when the usable list reaches its load-more footer; it asks the presenter for more usable
 * orders through loadMoreUsable.
 */
package com.hikvision.park.user.bag;

class UsableLoadMoreListener implements com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper.OnLoadMoreListener {
    final UserBagListFragment fragment;

    UsableLoadMoreListener(UserBagListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMoreRequested() {
        fragment.presenter.loadMoreUsable();
    }
}
