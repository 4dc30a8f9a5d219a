/*
 * Handles a park's package list result by showing the booking package dialog for the park whose id
 * was captured when the action was created.
 */
package com.hikvision.park.main.map;

import com.cloud.api.bean.BasePackage;
import com.cloud.api.bean.ParkingInfo;
import com.cloud.api.response.ApiListResult;

/**
 * 车场包时段信息返回事件
 *
 */
class ParkInfoResultAction implements rx.functions.Action1 {

    final MapNearbyPresenter presenter;
    final Integer parkId;

    ParkInfoResultAction(MapNearbyPresenter presenter, Integer parkId) {
        this.presenter = presenter;
        this.parkId = parkId;
    }

    @Override
    public void call(Object result) {
        onPackageResult((ApiListResult<BasePackage>) result);
    }

    public void onPackageResult(ApiListResult<BasePackage> result) {
        // Looks the park up afresh because the nearby list may have been replaced since the
        // request; a missing park only logs.
        ParkingInfo parkingInfo = presenter.findParkingInfo(parkId);
        if (parkingInfo == null) {
            MapNearbyPresenter.logger.error("Parking info had been removed");
            return;
        }
        presenter.getView2().showBookPackageDialog(parkingInfo, result.getList());
    }

}
