/*
 * Starts the list presenter's rebook flow for the order that the list adapters stored as the
 * clicked button's tag.
 */
package com.hikvision.park.user.book;

import android.view.View;

import com.cloud.api.bean.BookOrderInfo;

class RebookClickListener implements View.OnClickListener {
    final UserBookOrderListFragment fragment;

    RebookClickListener(UserBookOrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((UserBookOrderListPresenter) fragment.presenter)
                .requestRebook((BookOrderInfo) v.getTag());
    }
}
