/*
 * Delivers a parking search response to the view together with the keyword of the SearchRunnable
 * that issued it, so showParkingList can drop results for text the user has since changed.
 */
package com.hikvision.park.parkingregist.locate.searchparking;

import com.cloud.api.bean.ParkingInfo;
import com.cloud.api.response.ApiListResult;

class ParkingSearchCallback implements rx.functions.Action1 {
  final SearchRunnable searchTask;

  ParkingSearchCallback(final SearchRunnable searchTask) {
    this.searchTask = searchTask;
  }

  @Override
  public void call(Object o) {
    onParkingSearched((ApiListResult<ParkingInfo>) o);
  }

  public void onParkingSearched(ApiListResult<ParkingInfo> parkings) {
    searchTask.presenter.getView2().showParkingList(parkings.getList(), searchTask.keyword);
  }
}
