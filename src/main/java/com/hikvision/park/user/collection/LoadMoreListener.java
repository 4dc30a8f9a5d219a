/*
 * Passes requests from the list's load-more footer to the presenter, which either fetches the next
 * page or shows the no-more message.
 */
package com.hikvision.park.user.collection;

class LoadMoreListener implements com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper.OnLoadMoreListener {
    final UserCollectionListFragment fragment;

    LoadMoreListener(UserCollectionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMoreRequested() {
        ((UserCollectionPresenter) fragment.presenter).loadMore();
    }
}
