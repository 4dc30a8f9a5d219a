package com.hikvision.park.feedback.record.list;

class LoadMoreListener implements com.d.a.a.c.e_2.a_2 {

    final FeedbackRecordListFragment fragment;

    LoadMoreListener(FeedbackRecordListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The presenter decides whether to fetch the next page or show no-more.
     */
    @Override
    public void a() {
        ((FeedbackRecordListPresenter) fragment.presenter).loadMore();
    }
}
