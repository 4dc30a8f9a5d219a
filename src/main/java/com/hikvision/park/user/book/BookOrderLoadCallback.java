/*
 * Applies one page of booking orders, delivered through an RxJava Action1, to the presenter's
 * second-tab state. It stores the has-more flag. On loadMode 0 it replaces the order list and
 * hands it to the view; otherwise it appends to the list and only asks the view to refresh.
 */
package com.hikvision.park.user.book;

import com.cloud.api.bean.BookOrderInfo;
import com.cloud.api.response.ApiListResult;

class BookOrderLoadCallback implements rx.functions.Action1 {
    final UserBookOrderListPresenter presenter;
    final Integer loadMode;

    BookOrderLoadCallback(UserBookOrderListPresenter presenter, Integer loadMode) {
        this.presenter = presenter;
        this.loadMode = loadMode;
    }

    @Override
    public void call(Object bookOrderInfoApiListResult) {
        handleResponse((ApiListResult<BookOrderInfo>) bookOrderInfoApiListResult);
    }

    public void handleResponse(ApiListResult<BookOrderInfo> result) {
        presenter.tab2HasMore = result.getHasMore();
        // Mode 0 is a fresh load, and any other value is treated as a next page.
        if (loadMode == 0) {
            presenter.tab2Orders.clear();
            presenter.tab2Orders.addAll(result.getList());
            presenter.getView2().showFinishedOrders(presenter.tab2Orders);
        } else {
            presenter.tab2Orders.addAll(result.getList());
            presenter.getView2().notifyFinishedChanged();
        }
    }
}
