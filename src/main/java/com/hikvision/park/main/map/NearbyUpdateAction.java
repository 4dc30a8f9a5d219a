/*
 * Merges a refreshed nearby-parks result into the presenter's existing data by park id, leaving
 * list sizes and order unchanged.
 */
package com.hikvision.park.main.map;

import com.cloud.api.bean.ParkingInfo;
import com.cloud.api.response.ApiListResult;

/**
 * 更新附近停车场数据事件
 */
class NearbyUpdateAction implements rx.functions.Action1 {

    final MapNearbyPresenter presenter;

    NearbyUpdateAction(MapNearbyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object result) {
        onNearbyUpdate((ApiListResult<ParkingInfo>) result);
    }

    public void onNearbyUpdate(ApiListResult<ParkingInfo> result) {
        if (result != null && result.getList() != null && result.getList().size() > 0) {
            // Parks not already in the lists are ignored and no entry is removed; with no break,
            // every entry sharing an id is updated. Ids are compared with intValue because == on
            // two Integer objects compares references.
            for (ParkingInfo newPark : result.getList()) {
                for (ParkingInfo parkingInfo : presenter.parkingInfos) {
                    // 更新最新车场数据
                    if (parkingInfo.getParkId().intValue() == newPark.getParkId().intValue()) {
                        presenter.copyParkInfo(parkingInfo, newPark);
                    }
                }
                for (ParkMarkerState state : presenter.parkList) {
                    // 更新最新车场数据
                    if (state.parkId.get().intValue() == newPark.getParkId().intValue()) {
                        presenter.fillParkItem(state, newPark);
                    }
                }
            }
        } else {
            // An empty or null result changes nothing and only logs.
            MapNearbyPresenter.logger.warn("No park nearby when update nearby search");
        }
    }

}
