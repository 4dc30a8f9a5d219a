/*
 * Carries a pick made in the bag purchase dialog back to the fragment: the chosen package goes,
 * with the order captured at construction, to the fragment's startPayment.
 */
package com.hikvision.park.user.bag;

import com.cloud.api.bean.BagOrderInfo;
import com.cloud.api.bean.BasePackage;
import com.hikvision.park.common.dialog.BagOrderDialog;

class PackageSelectListener implements BagOrderDialog.BagPackageSelectListener {

    final UserBagListFragment fragment;

    final BagOrderInfo info;

    PackageSelectListener(UserBagListFragment fragment, BagOrderInfo info) {
        this.fragment = fragment;
        this.info = info;
    }

    @Override
    public void onPackageSelected(BasePackage bp) {
        fragment.startPayment(info, bp);
    }

}
