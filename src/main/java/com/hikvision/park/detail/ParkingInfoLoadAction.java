/*
 * Rx callback for the detail request: it stores the loaded ParkingInfo on the presenter, creates
 * the presenter's view model on first use, copies each field into it, then hands the model to the
 * view. Reusing the same view model on later loads keeps existing bindings attached while their
 * observables change.
 */
package com.hikvision.park.detail;

import com.cloud.api.bean.ParkingInfo;

import java.util.ArrayList;
import java.util.List;

class ParkingInfoLoadAction implements rx.functions.Action1 {

    final ParkingDetailPresenter presenter;

    ParkingInfoLoadAction(ParkingDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object o) {
        onAction((ParkingInfo) o);
    }

    public void onAction(ParkingInfo parkingInfo) {
        // Stored first, so presenter methods that need non-null parkingInfo work from here on.
        presenter.parkingInfo = parkingInfo;
        if (presenter.viewModel == null) {
            presenter.viewModel = new ParkingDetailViewModel();
        }
        presenter.viewModel.parkId.set(parkingInfo.getParkId());
        presenter.viewModel.parkingName.set(parkingInfo.getParkingName());
        presenter.viewModel.parkingAddr.set(parkingInfo.getParkingAddr());
        presenter.viewModel.totalSpaces.set(parkingInfo.getTotalParkingSpaceNum());
        presenter.viewModel.leftSpaces.set(parkingInfo.getLeftParkingSpaceNum());
        presenter.viewModel.totalBookSpaces.set(parkingInfo.getTotalBookSpaceNum());
        presenter.viewModel.leftBookSpaces.set(parkingInfo.getLeftBookSpaceNum());
        // Integer flags from the server become booleans; only the value 1 counts as true, so 0 or
        // any other value maps to false.
        presenter.viewModel.canBag.set(parkingInfo.getCanBeBaged() == 1);
        presenter.viewModel.canBook.set(parkingInfo.getCanBeBooked() == 1);
        presenter.viewModel.hasCoupon.set(parkingInfo.getHasCoupon() == 1);
        presenter.viewModel.collected.set(parkingInfo.getIsCollected() == 1);
        presenter.viewModel.online.set(parkingInfo.getIsOnline() == 1);
        presenter.viewModel.operating.set(parkingInfo.getIsOperating() == 1);
        presenter.viewModel.latitude.set(parkingInfo.getLatitude());
        presenter.viewModel.longitude.set(parkingInfo.getLongitude());
        presenter.viewModel.chargingRule.set(parkingInfo.getChargingRule());
        presenter.viewModel.parkingType.set(parkingInfo.getParkingType());
        presenter.viewModel.canCharge.set(parkingInfo.getCanBeCharge() == 1);
        presenter.viewModel.businessTime.set(parkingInfo.getBusinessTime());
        presenter.viewModel.chargeTotalNum.set(parkingInfo.getChargeTotalNum());
        // The picture list is replaced only when the park has at least one picture; with none,
        // picUrls keeps whatever an earlier load set, or null. Example: two Pic entries give a
        // two-URL list in the same order.
        if (parkingInfo.getPics() != null && parkingInfo.getPics().size() > 0) {
            List<String> picUrls = new ArrayList<>();
            for (ParkingInfo.Pic pic : parkingInfo.getPics()) {
                picUrls.add(pic.getPicUrl());
            }
            presenter.viewModel.setPicUrls(picUrls);
        }
        // Called last so the view receives a fully populated model.
        presenter.getView2().showDetail(presenter.viewModel);
    }

}
