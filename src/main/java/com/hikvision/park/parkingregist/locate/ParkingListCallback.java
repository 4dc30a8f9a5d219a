/*
 * Receives the nearby-park query result for the presenter: a missing or empty list shows the
 * no-parks dialog with the located city, otherwise the list and the located coordinates go to the
 * view to open berth choice.
 */
package com.hikvision.park.parkingregist.locate;

import com.cloud.api.bean.ParkingInfo;
import com.cloud.api.response.ApiListResult;

import java.util.List;

/**
 * 查询停车场列表后的回调.
 */

class ParkingListCallback implements rx.functions.Action1 {

    final ParkingRegistByLocatePresenter presenter;

    ParkingListCallback(ParkingRegistByLocatePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object o) {
        // The unchecked cast holds because the presenter subscribes this callback only to
        // getNearbyParkingList.
        handleParkingList((ApiListResult<ParkingInfo>) o);
    }


    /**
     * 停车场列表查询成功后的处理.
     *
     * @param parkList 停车场列表
     */
    public void handleParkingList(ApiListResult<ParkingInfo> parkList) {
        final List<ParkingInfo> parkingInfos = parkList.getList();
        if (parkingInfos == null || parkingInfos.size() <= 0) {//没有查询到附近车场
            ((ParkingRegistContract.View2) presenter.getView2()).showNoNearbyParks(presenter.city);
            return;
        }
        ((ParkingRegistContract.View2) presenter.getView2()).openChooseBerth(parkingInfos, presenter.location);
    }


}
