package com.hikvision.park.feedback.record.list;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class ItemClickListener implements com.d.a.a.c_2.a_2 {

    final FeedbackRecordListFragment fragment;

    ItemClickListener(FeedbackRecordListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean b(View view, RecyclerView.t holder, int position) {
        return false;
    }

    /**
     * The position is used directly as an index into the presenter's records list.
     */
    @Override
    public void a(View view, RecyclerView.t holder, int position) {
        ((FeedbackRecordListPresenter) fragment.presenter).openRecord(position);
    }
}
