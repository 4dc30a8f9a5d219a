/*
 * Passes the fetched package list, together with the presenter's current order, to the detail view
 * for rebooking.
 */
package com.hikvision.park.user.book;

import com.cloud.api.bean.BasePackage;
import com.cloud.api.response.ApiListResult;

class DetailRebookSubscriber implements rx.functions.Action1<ApiListResult<BasePackage>> {
    final BookDetailPresenter presenter;

    DetailRebookSubscriber(BookDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(ApiListResult<BasePackage> result) {
        presenter.getView2().showPackages(presenter.orderInfo, result.getList());
    }
}
