/*
 * Rx callback for the advertising request. It stores the returned list on the presenter and tells
 * the home view to show either the ads or the empty placeholder.
 */
package com.hikvision.park.main.home;

import com.cloud.api.bean.AdvertisingInfo;
import com.cloud.api.response.ApiListResult;

class AdsLoadCallback implements rx.functions.Action1 {

    final HomePresenter presenter;

    AdsLoadCallback(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object result) {
        handleAdvertisings((ApiListResult<AdvertisingInfo>) result);
    }

    public void handleAdvertisings(ApiListResult<AdvertisingInfo> result) {
        // Keeping the list on the presenter lets attachView skip reloading; a null list leaves the
        // field null, so the next attach loads again.
        presenter.advertisings = result.getList();
        // Both a null and an empty list count as no ads, so showAdvertisings only ever gets a
        // non-empty list from here.
        if (presenter.advertisings == null || presenter.advertisings.size() <= 0) {
            ((HomeContract.View2) presenter.getView2()).showEmptyAdvertisings();
        } else {
            ((HomeContract.View2) presenter.getView2()).showAdvertisings(presenter.advertisings);
        }
    }
}
