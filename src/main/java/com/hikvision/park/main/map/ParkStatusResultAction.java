/*
 * Applies a park-status result to existing parks: matching ParkMarkerState entries and their
 * parkingInfos counterparts get new online, operating, free-space and shortage values, then the
 * map markers are redrawn from parkList.
 */
package com.hikvision.park.main.map;

import com.cloud.api.bean.ParkingInfo;
import com.cloud.api.response.ApiListResult;

import java.util.List;

/**
 * 车场状态返回事件
 *
 */
class ParkStatusResultAction implements rx.functions.Action1 {

    final MapNearbyPresenter presenter;

    ParkStatusResultAction(MapNearbyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object result) {
        onStatusResult((ApiListResult<ParkingInfo>) result);
    }

    /**
     * 更新车场状态信息，在地图上显示
     */
    public void onStatusResult(ApiListResult<ParkingInfo> result) {
        if (result != null && result.getList() != null && result.getList().size() > 0) {
            List<ParkingInfo> parkingInfoList = result.getList();
            // 遍历判断是否更新
            int index = 0;
            for (ParkMarkerState state : presenter.parkList) {
                for (ParkingInfo parkingInfo : parkingInfoList) {
                    if (parkingInfo.getParkId().intValue() == state.parkId.get().intValue()) {
                        // 更新车场状态数据
                        state.offline.set(parkingInfo.getIsOnline().intValue() != 1);
                        state.operating.set(parkingInfo.getIsOperating().intValue() == 1);
                        state.leftSpaces.set(parkingInfo.getLeftParkingSpaceNum());
                        state.shortage.set(parkingInfo.getIsShort().intValue() == 1);
                        presenter.parkingInfos.get(index).setIsOnline(parkingInfo.getIsOnline());
                        presenter.parkingInfos.get(index).setIsOperating(parkingInfo.getIsOperating());
                        presenter.parkingInfos.get(index).setLeftParkingSpaceNum(parkingInfo.getLeftParkingSpaceNum());
                        presenter.parkingInfos.get(index).setIsShort(parkingInfo.getIsShort());
                        // Only the first status with a matching id is applied.
                        break;
                    }
                }
                index++;
            }

            // 车场在地图上显示
            presenter.getView2().updateParkMarkers(presenter.parkList);
        } else {
            // An empty or null result shows the no-parks view and leaves existing states
            // untouched.
            presenter.getView2().showNoNearbyParks();
        }
    }

}
