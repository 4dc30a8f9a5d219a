package com.hikvision.park.book;

import com.cloud.api.bean.ParkingInfo;
import com.cloud.api.response.ApiListResult;

import rx.functions.Action1;

class NearbyParkingsLoadedAction implements Action1 {

    final BookParkingListPresenter presenter;

    NearbyParkingsLoadedAction(BookParkingListPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void call(Object o) {
        onNearbyParkingsLoaded((ApiListResult<ParkingInfo>) o);
    }

    public void onNearbyParkingsLoaded(ApiListResult<ParkingInfo> result) {
        // With the flag cleared, later switches to the nearby tab reuse nearbyParkings. It is
        // replaced by each loaded result.
        presenter.nearbyFirstLoad = false;
        presenter.nearbyParkings.clear();
        presenter.nearbyParkings.addAll(result.getList());
        presenter.setDisplayedParkings(presenter.nearbyParkings);
        presenter.getView2().showParkingList();
    }
}
