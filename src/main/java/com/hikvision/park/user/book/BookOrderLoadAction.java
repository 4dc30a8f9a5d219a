/*
 * Merges one page of refund-tab book orders into the presenter's tab3Orders list and records its
 * has-more flag.
 */
package com.hikvision.park.user.book;

import com.cloud.api.bean.BookOrderInfo;
import com.cloud.api.response.ApiListResult;

class BookOrderLoadAction implements rx.functions.Action1<ApiListResult<BookOrderInfo>> {

    final UserBookOrderListPresenter presenter;

    final Integer pageType;

    BookOrderLoadAction(UserBookOrderListPresenter presenter, Integer pageType) {
        this.presenter = presenter;
        this.pageType = pageType;
    }

    @Override
    public void call(ApiListResult<BookOrderInfo> result) {
        onOrdersLoaded(result);
    }

    public void onOrdersLoaded(ApiListResult<BookOrderInfo> result) {
        presenter.tab3HasMore = result.getHasMore();
        // Page type 0 always clears and refills the list and hands it to the view again; other
        // values append and only notify.
        if (pageType == 0) {
            presenter.tab3Orders.clear();
            presenter.tab3Orders.addAll(result.getList());
            presenter.getView2().showRefundOrders(presenter.tab3Orders);
        } else {
            presenter.tab3Orders.addAll(result.getList());
            presenter.getView2().notifyRefundChanged();
        }
    }

}
