/*
 * Applies one page of pending-tab orders to the list presenter. It stores whether more pages
 * exist, then either replaces the list and shows it, or appends to it and notifies the view.
 */
package com.hikvision.park.user.book;

import com.cloud.api.bean.BookOrderInfo;
import com.cloud.api.response.ApiListResult;

class OrderListSubscriber implements rx.functions.Action1<ApiListResult<BookOrderInfo>> {
    final UserBookOrderListPresenter presenter;
    /**
     * Holds the start order id the request was sent with; 0 marks the first page.
     */
    final Integer pageNo;

    OrderListSubscriber(UserBookOrderListPresenter presenter, Integer pageNo) {
        this.presenter = presenter;
        this.pageNo = pageNo;
    }

    @Override
    public void call(ApiListResult<BookOrderInfo> result) {
        onOrdersLoaded(result);
    }

    public void onOrdersLoaded(ApiListResult<BookOrderInfo> result) {
        presenter.tab1HasMore = result.getHasMore();
        if (pageNo == 0) { //每次都显示第一页，就先清空再加
            presenter.tab1Orders.clear();
            presenter.tab1Orders.addAll(result.getList());
            presenter.getView2().showUsableOrders(presenter.tab1Orders);
        } else { //否则加载更多
            presenter.tab1Orders.addAll(result.getList());
            presenter.getView2().notifyUsableChanged();
        }
    }
}
