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
        // hasOccupy of 1 is treated as success. Any other value asks the user to confirm the same
        // berth.
        if (berthState.getHasOccupy().intValue() == 1) {
            ((ParkingRegistContract.View2) presenter.getView2()).showRegistSuccess();
        } else {
            ((ParkingRegistContract.View2) presenter.getView2()).showBerthOccupied(berthNo);
        }
    }


}
