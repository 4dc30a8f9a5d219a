/*
 * Rx callback for the booking request: it casts the emitted item to an ApiListResult and asks the
 * view to show a package picker for the presenter's current parking info and the returned
 * packages.
 */
package com.hikvision.park.detail;

import com.cloud.api.bean.BasePackage;
import com.cloud.api.response.ApiListResult;

class BookSuccessAction implements rx.functions.Action1 {

    final ParkingDetailPresenter presenter;

    BookSuccessAction(ParkingDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object o) {
        onAction((ApiListResult) o);
    }

    public void onAction(ApiListResult<BasePackage> result) {
        presenter.getView2().showPackageSelector(presenter.parkingInfo, result.getList());
    }

}
