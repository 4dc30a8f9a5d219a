package com.hikvision.park.user.book;

import com.cloud.api.bean.BasePackage;
import com.cloud.api.result.ApiListResult;

class DetailRebookSubscriber implements e.c.b_2<ApiListResult<BasePackage>> {
    final BookDetailPresenter presenter;

    DetailRebookSubscriber(BookDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(ApiListResult<BasePackage> result) {
        // Passes the order held when the response arrives, together with its park's packages.
        presenter.getView().showPackages(presenter.orderInfo, result.getList());
    }
}
