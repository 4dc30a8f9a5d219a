/*
 * Stores the unique id and park id for the complaint screen and submits complaints with them. It
 * fetches complaint info once the ids are set and a view is attached. Replies go through
 * ComplainInfoCallback and ComplainSubmitCallback.
 */
package com.hikvision.park.park.complain;

import android.content.Context;
import android.text.TextUtils;

import com.cloud.api.bean.BillComplainInfo;
import com.hikvision.park.common.base.BasePresenter;

public class BillComplainPresenter extends BasePresenter<ComplainContract.View2> {

    /**
     * A non-null value stops attachView from fetching again when the view reattaches.
     */
    BillComplainInfo complainInfo;

    private String uniqueId;
    /** 停车端id */
    private Integer parkId;

    public BillComplainPresenter(Context context) {
        super(context);
    }

    @Override
    protected void attachView(ComplainContract.View2 view) {
        super.attachView(view);
        // 参数齐全且尚无投诉信息时，拉取投诉信息
        if (complainInfo == null &&
                (!TextUtils.isEmpty(uniqueId) && parkId != null)) {
            fetchComplainInfo();
        }
    }

    public void setComplainParams(String uniqueId, Integer parkId) {
        this.uniqueId = uniqueId;
        this.parkId = parkId;
        // With no view attached yet, the fetch is left to attachView.
        if (getView2() != null) {
            fetchComplainInfo();
        }
    }

    private void fetchComplainInfo() {
        addSubscription(api
                .getBillComplainInfo(uniqueId, parkId)
                .subscribe(subscribe(new ComplainInfoCallback(this))));
    }

    /**
     * The ids come from setComplainParams. For a no-parking complaint, startTime and endTime are
     * whatever the fragment holds, which may be null.
     */
    public void submitComplain(int complainType, String startTime, String endTime, String complainContent) {
        addSubscription(api
                .submitBillComplain(uniqueId, parkId, complainType, startTime, endTime, complainContent)
                .subscribe(subscribe(new ComplainSubmitCallback(this))));
    }
}
