/*
 * Relays the load-more wrapper's request for more rows to the list presenter, which either fetches
 * the next page or shows the no-more text.
 */
package com.hikvision.park.feedback.record.list;

class LoadMoreListener implements com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper.OnLoadMoreListener {

    final FeedbackRecordListFragment fragment;

    LoadMoreListener(FeedbackRecordListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMoreRequested() {
        ((FeedbackRecordListPresenter) fragment.presenter).loadMore();
    }
}
