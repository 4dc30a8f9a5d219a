/*
 * Shows the package list for a clicked parking together with that parking, which is held from the
 * time of the click.
 */
package com.hikvision.park.book;

import com.cloud.api.bean.BasePackage;
import com.cloud.api.bean.ParkingInfo;
import com.cloud.api.response.ApiListResult;

import rx.functions.Action1;

class ParkingPackagesLoadedAction implements Action1 {

    final BookParkingListPresenter presenter;
    final ParkingInfo parking;

    ParkingPackagesLoadedAction(BookParkingListPresenter presenter, ParkingInfo parking) {
        this.presenter = presenter;
        this.parking = parking;
    }

    @Override
    public void call(Object o) {
        onPackagesReady((ApiListResult<BasePackage>) o);
    }

    public void onPackagesReady(ApiListResult<BasePackage> result) {
        // The parking comes from the constructor, not from the current list, so a tab switch
        // before the response arrives does not mismatch them.
        presenter.getView2().showParkingPackages(parking, result.getList());
    }
}
