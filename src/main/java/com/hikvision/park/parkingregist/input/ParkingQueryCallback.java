/*
 * Handles a berth lookup reply for ParkingRegistPresenter. It records the queried berth, then
 * chooses the view by how many parkings matched: none, exactly one, or several.
 */
package com.hikvision.park.parkingregist.input;

import com.cloud.api.bean.ParkingInfo;
import com.cloud.api.response.ApiListResult;

import java.util.List;

import rx.functions.Action1;

class ParkingQueryCallback implements Action1 {
    final boolean chooseMode;
    final String berthNo;
    final ParkingRegistPresenter presenter;

    ParkingQueryCallback(ParkingRegistPresenter presenter, String berthNo, boolean chooseMode) {
        this.presenter = presenter;
        this.berthNo = berthNo;
        this.chooseMode = chooseMode;
    }

    @Override
    public void call(Object o) {
        handleQueryResult((ApiListResult<ParkingInfo>) o);
    }

    public void handleQueryResult(ApiListResult<ParkingInfo> result) {
        // Stored first, for every reply, so a later parkIn registers against the berth this lookup
        // used.
        presenter.berthNo = berthNo;
        List<ParkingInfo> list = result.getList();
        if (list == null || list.size() == 0) {
            presenter.getView2().showBerthNotExist();
        } else if (list.size() == 1) {
            // A single match is selected at once. Several matches leave parkingInfo unchanged
            // until the chooser returns a parking through setParkingInfo.
            presenter.parkingInfo = list.get(0);
            presenter.getView2().showParkingInfo(presenter.parkingInfo);
        } else {
            // chooseMode true (a tap on the search area) opens the chooser directly; false (typed
            // input) asks with a dialog first.
            if (chooseMode) {
                presenter.getView2().showChooseParking(list);
            } else {
                presenter.getView2().showMultipleParking(list);
            }
        }
    }
}
