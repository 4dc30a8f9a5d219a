/*
 * Declares what BookParkingListPresenter and its callbacks call on the view: show the loaded list,
 * the city, a parking's packages, an unavailable location, and the current list.
 */
package com.hikvision.park.book;

import com.cloud.api.bean.BasePackage;
import com.cloud.api.bean.ParkingInfo;

import java.util.List;

public class ParkingListContract {

    interface BookParkingListView {

        void showParkings(List<ParkingInfo> parkings);

        void showCity(String city);

        void showParkingPackages(ParkingInfo info, List<BasePackage> packages);

        void showLocationUnavailable();

        void showParkingList();
    }
}
