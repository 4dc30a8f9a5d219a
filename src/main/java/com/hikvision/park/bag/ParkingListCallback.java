/*
 * Stores the nearby-parking result on BagableParkingListPresenter and shows it on its view.
 */
package com.hikvision.park.bag;

import com.cloud.api.bean.ParkingInfo;
import com.cloud.api.response.ApiListResult;

import java.util.ArrayList;

import rx.functions.Action1;

class ParkingListCallback implements Action1 {

    final BagableParkingListPresenter presenter;

    ParkingListCallback(BagableParkingListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object result) {
        handleParkingList((ApiListResult<ParkingInfo>) result);
    }

    public void handleParkingList(ApiListResult<ParkingInfo> listResult) {
        presenter.parkingList = listResult.getList();
        // A null list becomes an empty one, so showParkingList never receives null and the next
        // attachView retries the load.
        if (presenter.parkingList == null) {
            presenter.parkingList = new ArrayList<>();
        }
        presenter.getView2().showParkingList(presenter.parkingList);
    }
}
