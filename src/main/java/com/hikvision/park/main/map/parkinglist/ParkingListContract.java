/*
 * Declares the calls the parking list presenter makes on its view: show, redraw and open detail.
 */
package com.hikvision.park.main.map.parkinglist;

import com.cloud.api.bean.ParkingInfo;

import java.util.List;

public class ParkingListContract {
    interface ParkingListView {

        void showParkingList(List<ParkingInfo> parkingInfos);

        void refreshList();

        void showParkingDetail(Integer parkId);
    }
}
