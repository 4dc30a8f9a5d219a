/*
 * Receives the package list loaded for one parking lot and hands it, together with that lot, to
 * the presenter's view so the view can show the package picker dialog.
 */
package com.hikvision.park.search.result;

import com.cloud.api.bean.BasePackage;
import com.cloud.api.bean.ParkingInfo;
import com.cloud.api.response.ApiListResult;

class BookPackageLoadSubscriber implements rx.functions.Action1<ApiListResult<BasePackage>> {

    final SearchParkingResultPresenter presenter;
    final ParkingInfo parkingInfo;

    BookPackageLoadSubscriber(SearchParkingResultPresenter presenter, ParkingInfo parkingInfo) {
        this.presenter = presenter;
        this.parkingInfo = parkingInfo;
    }

    @Override
    public void call(ApiListResult<BasePackage> result) {
        presenter.getView2().showPackageDialog(parkingInfo, result.getList());
    }

}
