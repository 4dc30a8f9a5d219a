package com.hikvision.park.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.d.a.a.c_2;

/**
 * Forwards a row click's position unchanged to SearchPresenter.selectItem.
 */
class HistoryItemListener implements c_2.a_2 {
    final SearchFragment fragment;

    HistoryItemListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * In selectItem, type 1 reads the position from suggestionList.
     */
    @Override
    public void a(View view, RecyclerView.t vh, int position) {
        ((SearchPresenter) fragment.presenter).selectItem(1, position);
    }

    @Override
    public boolean b(View view, RecyclerView.t vh, int position) {
        return false;
    }
}
