/*
 * Declares the callbacks through which the presenter and its result handlers report the
 * registration outcome and nearby-park results; the registration fragment implements them.
 */
package com.hikvision.park.parkingregist.locate;

import com.baidu.mapapi.model.LatLng;
import com.cloud.api.bean.ParkingInfo;

import java.util.List;

public interface ParkingRegistContract {

    interface View2 {

        /**
         * 登记成功.
         */
        void showRegistSuccess();

        /**
         * 所选车位已被占用,需确认再次选择此车位还是去选择新的车位进行停车.
         *
         * @param berthNo 车位号
         */
        void showBerthOccupied(String berthNo);


        /**
         * 打开选择车位页面.
         */
        void openChooseBerth(List<ParkingInfo> parkingInfos, LatLng latLng);

        /**
         * 未查询到车场信息,提示重新搜索车场.
         *
         * @param cityName 当前城市名.
         */
        void showNoNearbyParks(String cityName);

    }

}
