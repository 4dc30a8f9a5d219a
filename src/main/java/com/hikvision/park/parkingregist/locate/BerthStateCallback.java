package com.hikvision.park.parkingregist.locate;

import com.cloud.api.bean.BerthState;

/**
 * 获取车位占用状态后的回调.
 */

class BerthStateCallback implements rx.functions.Action1 {

    final ParkingRegistByLocatePresenter presenter;

    final String berthNo;

    BerthStateCallback(ParkingRegistByLocatePresenter presenter, String berthNo) {
        this.presenter = presenter;
        this.berthNo = berthNo;
    }

    @Override
    public void call(Object o) {
        handleBerthState((BerthState) o);
    }


    /**
     * 获取到车位状态后的处理方法.
     */
    public void handleBerthState(BerthState berthState) {
        // hasOccupy of 1 (the berth holds another car) asks the user to confirm the same berth.
        // Any other value means the car was registered.
        if (berthState.getHasOccupy().intValue() == 1) {
            ((ParkingRegistContract.View2) presenter.getView2()).showBerthOccupied(berthNo);
        } else {
            ((ParkingRegistContract.View2) presenter.getView2()).showRegistSuccess();
        }
    }


}
