/*
 * Starts order creation on the fragment, using the parking and the package picked in the dialog.
 */
package com.hikvision.park.book;

import com.cloud.api.bean.BasePackage;
import com.cloud.api.bean.ParkingInfo;
import com.hikvision.park.common.dialog.PackagePickerDialog;

import java.util.List;

/**
 * 预约时选择套餐的监听器。
 */
class BookPackageSelectListener implements PackagePickerDialog.PackageSelectListener {

    final BookParkingListFragment fragment;
    final ParkingInfo info;
    final List packages;

    BookPackageSelectListener(BookParkingListFragment fragment, ParkingInfo info, List packages) {
        this.fragment = fragment;
        this.info = info;
        this.packages = packages;
    }

    @Override
    public void onPackageSelected(int position) {
        // position indexes the packages list given to the constructor, and each item is cast to
        // BasePackage.
        fragment.startOrderCreate(info, (BasePackage) packages.get(position));
    }
}
