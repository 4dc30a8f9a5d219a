/*
 * Receives the index chosen in the package picker dialog and opens the booking order for that
 * package, using the parking info and package list captured when the listener was built.
 */
package com.hikvision.park.detail;

import com.cloud.api.bean.BasePackage;
import com.cloud.api.bean.ParkingInfo;
import com.hikvision.park.common.dialog.PackagePickerDialog;

import java.util.List;

class PackagePickListener implements PackagePickerDialog.PackageSelectListener {

    final ParkingDetailFragment fragment;
    final ParkingInfo parkingInfo;
    final List packages;

    PackagePickListener(ParkingDetailFragment fragment, ParkingInfo parkingInfo, List packages) {
        this.fragment = fragment;
        this.parkingInfo = parkingInfo;
        this.packages = packages;
    }

    @Override
    public void onPackageSelected(int position) {
        // position indexes the captured list, so it must be between 0 and size minus one; the
        // element is cast to BasePackage.
        fragment.openBookOrder(parkingInfo, (BasePackage) packages.get(position));
    }

}
