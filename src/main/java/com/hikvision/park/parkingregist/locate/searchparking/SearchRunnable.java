/*
 * Runs one debounced parking search for the presenter's current city at the time it fires. It
 * passes itself to ParkingSearchCallback so that the response carries the keyword it was made for.
 */
package com.hikvision.park.parkingregist.locate.searchparking;

class SearchRunnable implements Runnable {
  final SearchParkingPresenter presenter;
  final String keyword;
  final String parkingService;

  SearchRunnable(final SearchParkingPresenter presenter, final String keyword, final String parkingService) {
    this.presenter = presenter;
    this.keyword = keyword;
    this.parkingService = parkingService;
  }


  @Override
  public void run() {
    presenter.addSubscription(presenter.api.searchParking(presenter.currentCity, keyword, parkingService, 10, 1)
        .subscribe(presenter.subscribeWithLoading(
        false, new ParkingSearchCallback(this))));
  }
}
