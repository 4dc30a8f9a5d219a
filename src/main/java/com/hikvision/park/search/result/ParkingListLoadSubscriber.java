/*
 * Receives the searched parking list and passes it to the presenter's view, which rebuilds the
 * result list from it.
 */
package com.hikvision.park.search.result;

import com.cloud.api.bean.ParkingInfo;
import com.cloud.api.response.ApiListResult;

class ParkingListLoadSubscriber implements rx.functions.Action1<ApiListResult<ParkingInfo>> {

    final SearchParkingResultPresenter presenter;

    ParkingListLoadSubscriber(SearchParkingResultPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(ApiListResult<ParkingInfo> result) {
        presenter.getView2().showParkingList(result.getList());
    }

}
