/*
 * Starts the list presenter's cancel preview for the order stored as the clicked button's tag,
 * which the list adapters set to the row's BookOrderInfo.
 */
package com.hikvision.park.user.book;

import android.view.View;

import com.cloud.api.bean.BookOrderInfo;

class CancelClickListener implements View.OnClickListener {
    final UserBookOrderListFragment fragment;

    CancelClickListener(UserBookOrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((UserBookOrderListPresenter) fragment.presenter)
                .requestCancelPreview((BookOrderInfo) v.getTag());
    }
}
