/*
 * Adapts the untyped rx Action1 callback: each emitted value is cast to ApiListResult of
 * ParkingInfo and passed to ParkingPresenter.onParkingListLoaded.
 */
package com.hikvision.park.parkingregist.locate.chooseparking;

import com.cloud.api.bean.ParkingInfo;
import com.cloud.api.response.ApiListResult;

class ParkingResultCallback implements rx.functions.Action1 {
    final ParkingPresenter presenter;

    ParkingResultCallback(ParkingPresenter parkingPresenter) {
        presenter = parkingPresenter;
    }

    @Override
    public void call(Object callRes) {
        onParkingResult((ApiListResult<ParkingInfo>) callRes);
    }

    public void onParkingResult(ApiListResult<ParkingInfo> parkingInfoApiListResult) {
        presenter.onParkingListLoaded(parkingInfoApiListResult);
    }

}
