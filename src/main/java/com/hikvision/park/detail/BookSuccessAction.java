package com.hikvision.park.detail;

import com.cloud.api.bean.BasePackage;
import com.cloud.api.d.ApiListResult;

/**
 * Opens the booking order with the cached park and the packages the booking request returned.
 */
class BookSuccessAction implements e.c.b_2 {

    final ParkingDetailPresenter presenter;

    BookSuccessAction(ParkingDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object o) {
        onAction((ApiListResult) o);
    }

    public void onAction(ApiListResult<BasePackage> result) {
        presenter.getView().openBookOrder(presenter.parkingInfo, result.getList());
    }

}
