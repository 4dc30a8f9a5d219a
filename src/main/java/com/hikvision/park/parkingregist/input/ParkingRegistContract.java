/*
 * View callbacks driven by the registration presenter and its Rx callbacks: berth lookup results,
 * showing or hiding the selected parking, and the outcome of registering a vehicle.
 */
package com.hikvision.park.parkingregist.input;

import com.cloud.api.bean.ParkingInfo;

import java.util.List;

public interface ParkingRegistContract {
    interface View2 {
        void onRegistSuccess();

        void showConfirmBerth(String berthNo, int mode);

        void showRegistMessage(String action);

        void showBerthNotExist();

        void showParkingInfo(ParkingInfo parkingInfo);

        void hideParkingInfo();

        void showMultipleParking(List<ParkingInfo> parkingInfoList);

        void showChooseParking(List<ParkingInfo> parkingInfoList);
    }
}
