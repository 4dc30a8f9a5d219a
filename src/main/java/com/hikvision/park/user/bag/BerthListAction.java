/*
 * Handles the package list fetched for a bag order: it picks the berth group that matches the
 * order's berth type, then either opens the purchase dialog with it or tells the view that no
 * package is configured.
 */
package com.hikvision.park.user.bag;

import com.cloud.api.bean.BagOrderInfo;
import com.cloud.api.bean.BagPackageInfo;

import java.util.List;

class BerthListAction implements rx.functions.Action1<BagPackageInfo> {

    final UserBagListPresenter presenter;

    final BagOrderInfo info;

    BerthListAction(UserBagListPresenter presenter, BagOrderInfo info) {
        this.presenter = presenter;
        this.info = info;
    }

    @Override
    public void call(BagPackageInfo packageInfo) {
        onBerthListLoaded(packageInfo);
    }

    public void onBerthListLoaded(BagPackageInfo packageInfo) {
        List packages;
        // Berth type 2 takes the with-lock group; any other value falls back to the general group.
        if (info.getBerthType() == 2) {
            packages = packageInfo.getWithLockBerth();
        } else {
            packages = packageInfo.getGeneralBerth();
        }
        if (packages == null || packages.size() == 0) {
            presenter.getView2().showPackageNotConfigured();
        } else {
            presenter.getView2().showPurchaseDialog(info, packages);
        }
    }

}
