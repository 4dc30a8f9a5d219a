/*
 * Declares the callbacks through which BerthLocatePresenter reports the located city and
 * coordinates to the berth screen.
 */
package com.hikvision.park.parkingregist.locate.chooseberth;

import com.baidu.mapapi.model.LatLng;

public class ChooseBerthContract {
    interface BerthView {
        void onCityLocated(String city);

        void onLatLngLocated(LatLng latLng);
    }
}
