/*
 * Forwards a tapped row's position to the presenter's selectItem with type 1. Long presses are not
 * consumed.
 */
package com.hikvision.park.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

class HistoryItemListener implements MultiItemTypeAdapter.OnItemClickListener {
    final SearchFragment fragment;

    HistoryItemListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder vh, int position) {
        ((SearchPresenter) fragment.presenter).selectItem(1, position);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder vh, int position) {
        // Returning false reports the long press as not handled.
        return false;
    }
}
