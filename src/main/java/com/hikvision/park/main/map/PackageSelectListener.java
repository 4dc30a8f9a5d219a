/*
 * Turns a pick in the package dialog into a booking order: the chosen position indexes the package
 * list given to the dialog, and the fragment opens the order page with that package and the park.
 */
package com.hikvision.park.main.map;

import com.cloud.api.bean.BasePackage;
import com.cloud.api.bean.ParkingInfo;
import com.hikvision.park.common.dialog.PackagePickerDialog;

import java.util.List;

class PackageSelectListener implements PackagePickerDialog.PackageSelectListener {

    final MapNearbyFragment fragment;
    final ParkingInfo parkingInfo;
    final List packages;


    PackageSelectListener(MapNearbyFragment fragment, ParkingInfo parkingInfo, List packages) {
        this.fragment = fragment;
        this.parkingInfo = parkingInfo;
        this.packages = packages;
    }

    @Override
    public void onPackageSelected(int pos) {
        fragment.openBookOrder(parkingInfo, (BasePackage) packages.get(pos));
    }
}
