/*
 * Reacts to a successful parking confirmation by showing the success dialog. The Void payload
 * carries nothing and is ignored.
 */
package com.hikvision.park.agv.launchagv;

class ConfirmCallback implements rx.functions.Action1 {
    final ConfirmParkingPresenter presenter;

    ConfirmCallback(ConfirmParkingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object o) {
        onConfirmed((Void) o);
    }

    public void onConfirmed(Void aVoid) {
        presenter.getView2().showSuccessDialog();
    }
}
