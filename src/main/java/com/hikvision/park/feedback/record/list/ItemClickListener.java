/*
 * Forwards a tap on a feedback row, with its position, to the list presenter. The presenter maps
 * the position to a record id and opens the detail screen. Long presses return false and so are
 * not consumed.
 */
package com.hikvision.park.feedback.record.list;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class ItemClickListener implements com.zhy.adapter.recyclerview.MultiItemTypeAdapter.OnItemClickListener {

    final FeedbackRecordListFragment fragment;

    ItemClickListener(FeedbackRecordListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        ((FeedbackRecordListPresenter) fragment.presenter).openRecord(position);
    }
}
