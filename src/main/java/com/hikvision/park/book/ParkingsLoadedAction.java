/*
 * Handles the booking list response by splitting it by source type and showing type 1 first.
 */
package com.hikvision.park.book;

import com.cloud.api.bean.ParkingInfo;
import com.cloud.api.response.ApiListResult;

import rx.functions.Action1;

class ParkingsLoadedAction implements Action1 {

    final BookParkingListPresenter presenter;

    ParkingsLoadedAction(BookParkingListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object o) {
        onParkingsLoaded((ApiListResult<ParkingInfo>) o);
    }

    public void onParkingsLoaded(ApiListResult<ParkingInfo> result) {
        presenter.classifyParkings(result.getList());
        // This is the same list that switchTab(0) shows.
        presenter.setDisplayedParkings(presenter.type1Parkings);
        presenter.getView2().showParkings(presenter.displayedParkings);
    }
}
