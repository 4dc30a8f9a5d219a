/*
 * After a cancel request completes, shows the cancelled message and drops the matching order from
 * the presenter's tab1Orders list.
 */
package com.hikvision.park.user.book;

import android.text.TextUtils;

import com.cloud.api.bean.BookOrderInfo;

class BookRemoveOrderAction implements rx.functions.Action1<Void> {

    final UserBookOrderListPresenter presenter;

    final String orderNo;

    BookRemoveOrderAction(UserBookOrderListPresenter presenter, String orderNo) {
        this.presenter = presenter;
        this.orderNo = orderNo;
    }

    @Override
    public void call(Void aVoid) {
        onRemoveOrderDone(aVoid);
    }

    public void onRemoveOrderDone(Void aVoid) {
        presenter.getView2().showCancelled();
        // 直接从列表中删除订单，而不用重新刷新list
        BookOrderInfo item = null;
        // Matches by order number with TextUtils.equals, which allows null numbers; only the first
        // match is taken.
        for (BookOrderInfo order : presenter.tab1Orders) {
            if (TextUtils.equals(order.getOrderNo(), orderNo)) {
                item = order;
                break;
            }
        }
        // If no order matches, the list and the adapter stay unchanged.
        if (item != null) {
            presenter.tab1Orders.remove(item);
            presenter.getView2().notifyUsableChanged();
        }
    }

}
