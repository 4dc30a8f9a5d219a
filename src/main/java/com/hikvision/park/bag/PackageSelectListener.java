/*
 * Maps a package picker selection back to its package and passes that package's duration and price
 * to the presenter's setDuration.
 */
package com.hikvision.park.bag;

import com.cloud.api.bean.BasePackage;
import com.hikvision.park.common.dialog.PackagePickerDialog;

import java.util.List;

class PackageSelectListener implements PackagePickerDialog.PackageSelectListener {
    final BagOrderCreateFragment fragment;
    final List packageList;

    PackageSelectListener(BagOrderCreateFragment fragment, List packageList) {
        this.fragment = fragment;
        this.packageList = packageList;
    }

    @Override
    public void onPackageSelected(int pos) {
        // pos is looked up in the same list the dialog was shown with, so it must be a valid index
        // into packageList.
        final BasePackage basePackage = (BasePackage) packageList.get(pos);
        ((BagPresenter) fragment.presenter).setDuration(basePackage.getDuration(), basePackage.getPrice());
    }
}
