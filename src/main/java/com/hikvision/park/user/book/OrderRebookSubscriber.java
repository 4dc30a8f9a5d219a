/*
 * Shows the berth choice on the list screen for the order being rebooked, with the packages just
 * fetched for its parking lot.
 */
package com.hikvision.park.user.book;

import com.cloud.api.bean.BasePackage;
import com.cloud.api.bean.BookOrderInfo;
import com.cloud.api.response.ApiListResult;

class OrderRebookSubscriber implements rx.functions.Action1<ApiListResult<BasePackage>> {
    final UserBookOrderListPresenter presenter;
    final BookOrderInfo orderInfo;

    OrderRebookSubscriber(UserBookOrderListPresenter presenter, BookOrderInfo orderInfo) {
        this.presenter = presenter;
        this.orderInfo = orderInfo;
    }

    @Override
    public void call(ApiListResult<BasePackage> result) {
        presenter.getView2().showBerthChoice(orderInfo, result.getList());
    }
}
