/*
 * View contract for the parking list screen: the located city and the loaded parking list.
 */
package com.hikvision.park.bag;

import com.cloud.api.bean.ParkingInfo;

import java.util.List;

public class ParkingListContract {

    interface ParkingListView {
        void showCity(String city);

        void showParkingList(List<ParkingInfo> parkingList);
    }
}
