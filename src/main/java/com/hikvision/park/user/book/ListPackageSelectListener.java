/*
 * Opens order creation from the list screen for the chosen package. The package is looked up by
 * position in the list handed to the picker and paired with the order being rebooked.
 */
package com.hikvision.park.user.book;

import com.cloud.api.bean.BasePackage;
import com.cloud.api.bean.BookOrderInfo;
import com.hikvision.park.common.dialog.PackagePickerDialog;

import java.util.List;

class ListPackageSelectListener implements PackagePickerDialog.PackageSelectListener {
    final UserBookOrderListFragment fragment;
    final BookOrderInfo orderInfo;
    final List packages;

    ListPackageSelectListener(UserBookOrderListFragment fragment,
            BookOrderInfo orderInfo, List packages) {
        this.fragment = fragment;
        this.orderInfo = orderInfo;
        this.packages = packages;
    }

    @Override
    public void onPackageSelected(int position) {
        fragment.openCreateOrder(orderInfo, (BasePackage) packages.get(position));
    }
}
