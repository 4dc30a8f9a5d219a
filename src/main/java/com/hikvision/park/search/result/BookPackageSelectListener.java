/*
 * Reacts to a choice in the package picker by starting a booking order for the chosen package at
 * the lot the dialog was opened for.
 */
package com.hikvision.park.search.result;

import com.cloud.api.bean.BasePackage;
import com.cloud.api.bean.ParkingInfo;
import com.hikvision.park.common.dialog.PackagePickerDialog;

import java.util.List;

class BookPackageSelectListener implements PackagePickerDialog.PackageSelectListener {

    final SearchParkingResultFragment fragment;
    final ParkingInfo parkingInfo;
    final List<BasePackage> packages;

    BookPackageSelectListener(SearchParkingResultFragment fragment, ParkingInfo parkingInfo, List<BasePackage> packages) {
        this.fragment = fragment;
        this.parkingInfo = parkingInfo;
        this.packages = packages;
    }

    @Override
    public void onPackageSelected(int packageIndex) {
        // packageIndex indexes the same packages list the dialog was built from, so it must fall
        // within that list.
        fragment.startBookOrder(parkingInfo, packages.get(packageIndex));
    }
}
