/*
 * Callbacks the parking detail screen implements. They render the view model, report collect
 * results, open sharing, the map location, navigation, the bag order dialog or the booking package
 * picker, and show notices for lots that do not support bag or booking, are offline or are not
 * operating.
 */
package com.hikvision.park.detail;

import com.cloud.api.bean.BasePackage;
import com.cloud.api.bean.ParkingInfo;

import java.util.List;

public interface ParkingDetailContract {

    interface View2 {

        void showDetail(ParkingDetailViewModel newVM);

        void onCollectSuccess();

        void onCollectCanceled();

        void showShareDialog(Integer parkId, String parkName);

        void openLocation(Double latitude, Double longitude);

        void openNavigation(String tarParkName, String tarLat, String tarLng);

        void showPlateDialog(ParkingInfo parkInfo);

        void onNotSupportBag();

        void showPackageSelector(ParkingInfo parkingInfo, List<BasePackage> packages);

        void onNotSupportBook();

        void onOffline();

        void onNotOperating();
    }
}
