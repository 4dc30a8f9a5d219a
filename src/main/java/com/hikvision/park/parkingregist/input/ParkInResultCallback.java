/*
 * Handles a registration reply according to the mode the request was sent with.
 */
package com.hikvision.park.parkingregist.input;

import com.cloud.api.bean.ParkInResult;

import rx.functions.Action1;

class ParkInResultCallback implements Action1 {
    final int mode;
    final ParkingRegistPresenter presenter;

    ParkInResultCallback(ParkingRegistPresenter presenter, int mode) {
        this.presenter = presenter;
        this.mode = mode;
    }

    @Override
    public void call(Object o) {
        handleParkInResult((ParkInResult) o);
    }

    public void handleParkInResult(ParkInResult result) {
        // A non-zero mode marks the confirmed retry, so the reply's action text is shown and the
        // screen closes. With mode 0, result 0 is success. Any other result opens a berth confirm
        // dialog, and confirming it sends the request again with that result as the mode.
        if (mode != 0) {
            presenter.getView2().showRegistMessage(result.getAction());
        } else {
            int res = result.getResult();
            if (res == 0) {
                presenter.getView2().onRegistSuccess();
            } else {
                presenter.getView2().showConfirmBerth(presenter.berthNo, res);
            }
        }
    }
}
