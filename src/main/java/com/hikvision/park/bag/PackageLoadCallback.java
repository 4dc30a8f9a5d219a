/*
 * Handles the package search for the current berth. It picks the lock or general list through
 * BagPresenter.selectPackages, then either shows the whole list or applies the first package
 * through setDuration, which also redraws price and dates.
 */
package com.hikvision.park.bag;

import com.cloud.api.bean.BagPackageInfo;
import com.cloud.api.bean.BasePackage;

import java.util.List;

import rx.functions.Action1;

class PackageLoadCallback implements Action1 {

    final BagPresenter presenter;
    final int action;

    PackageLoadCallback(BagPresenter presenter, int action) {
        this.presenter = presenter;
        this.action = action;
    }

    @Override
    public void call(Object result) {
        handlePackages((BagPackageInfo) result);
    }

    public void handlePackages(BagPackageInfo result) {
        List<BasePackage> packageList = presenter.selectPackages(result);
        // A null or empty list shows the no-package state for either action and leaves duration
        // and price as they were.
        if (packageList == null || packageList.isEmpty()) {
            presenter.getView2().showNoPackage();
            return;
        }
        // 1: show the package list, 2: apply the first package
        switch (action) {
            case 1:
                presenter.getView2().showPackages(presenter.berthId, packageList);
                break;
            case 2:
                BasePackage firstPackage = packageList.get(0);
                presenter.setDuration(firstPackage.getDuration(), firstPackage.getPrice());
                break;
        }
    }
}
