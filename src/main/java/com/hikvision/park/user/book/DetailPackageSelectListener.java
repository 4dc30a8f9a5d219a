/*
 * Turns a package picked in the dialog into a new booking for the same order on the detail screen.
 * The picked position indexes the list that was given to the dialog.
 */
package com.hikvision.park.user.book;

import com.cloud.api.bean.BasePackage;
import com.cloud.api.bean.BookOrderInfo;
import com.hikvision.park.common.dialog.PackagePickerDialog;

import java.util.List;

class DetailPackageSelectListener implements PackagePickerDialog.PackageSelectListener {
    final BookDetailFragment fragment;
    final BookOrderInfo orderInfo;
    final List packages;

    DetailPackageSelectListener(BookDetailFragment fragment, BookOrderInfo orderInfo,
            List packages) {
        this.fragment = fragment;
        this.orderInfo = orderInfo;
        this.packages = packages;
    }

    @Override
    public void onPackageSelected(int position) {
        // The raw list is cast element by element, so it must hold BasePackage items.
        fragment.openCreateOrder(orderInfo, (BasePackage) packages.get(position));
    }
}
