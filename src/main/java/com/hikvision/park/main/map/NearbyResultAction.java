/*
 * Receives a nearby-parks list result and rebuilds the presenter's parkingInfos and parkList, then
 * shows the list or an empty-state view.
 */
package com.hikvision.park.main.map;

import com.cloud.api.bean.ParkingInfo;
import com.cloud.api.response.ApiListResult;

/**
 * 附近停车场返回事件
 */
class NearbyResultAction implements rx.functions.Action1 {

    final MapNearbyPresenter presenter;

    NearbyResultAction(MapNearbyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object result) {
        onNearbyResult((ApiListResult<ParkingInfo>) result);
    }

    public void onNearbyResult(ApiListResult<ParkingInfo> result) {
        // Cleared first so each result replaces the previous one; parkList is filled in the same
        // order, so index i of both lists refers to the same park, which ParkStatusResultAction
        // relies on.
        presenter.parkingInfos.clear();
        if (result != null && result.getList() != null && result.getList().size() > 0) {
            presenter.parkingInfos.addAll(result.getList());
            presenter.parkList.clear();
            // 生成ParkItem对象
            for (ParkingInfo parkingInfo : presenter.parkingInfos) {
                ParkMarkerState parkItem = presenter.toParkItem(parkingInfo);
                presenter.parkList.add(parkItem);
            }
            // 显示在列表中
            presenter.getView2().showParkList(presenter.parkList);
        } else {
            presenter.getView2().showNoNearbyParks();
        }
    }

}
