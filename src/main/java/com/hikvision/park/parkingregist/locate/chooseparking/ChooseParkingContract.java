/*
 * Callbacks that ParkingPresenter uses to show nearby parkings, to report that no search point was
 * found, or to report an empty result.
 */
package com.hikvision.park.parkingregist.locate.chooseparking;

import com.cloud.api.bean.ParkingInfo;

import java.util.List;

public class ChooseParkingContract {

    interface ParkingView {
        void showParkingList(List<ParkingInfo> parkingList);

        void showLocateFailure();

        void showEmptyList();
    }
}
