/*
 * Runs the search screen's two network requests and routes each result to the attached view
 * through a small subscriber class.
 */
package com.hikvision.park.search.result;

import android.content.Context;

import com.cloud.api.bean.ParkingInfo;
import com.hikvision.park.common.base.BasePresenter;
import com.hikvision.park.common.misc.ParkingFilter;
import com.hikvision.park.common.model.LocationInfo;

public class SearchParkingResultPresenter extends BasePresenter<SearchParkingResultContract.SearchParkingResultView> {

    public SearchParkingResultPresenter(Context context) {
        super(context);
    }

    @Override
    protected void attachView(SearchParkingResultContract.SearchParkingResultView view) {
        super.attachView(view);
    }

    /**
     * 根据地点获取车位信息
     *
     * @param destination  目的地点
     * @param businessType 业务类型
     */
    public void loadParkingList(LocationInfo destination, Integer businessType) {
        // destination must be non-null since its coordinates are read; the business type becomes
        // the filter query, and the result reaches showParkingList through
        // ParkingListLoadSubscriber.
        addSubscription(api.searchParkingList(destination.getLatitude(), destination.getLongitude(),
                0, ParkingFilter.buildFilterQuery(businessType), 0, 0)
                .subscribe(subscribe(new ParkingListLoadSubscriber(this))));
    }


    public void loadParkingPackages(ParkingInfo info) {
        // The lot is handed to the subscriber as well, so the package dialog knows which lot the
        // packages belong to.
        addSubscription(api.getBookPackages(info.getParkId()).subscribe(subscribe(new BookPackageLoadSubscriber(this, info))));
    }

}
