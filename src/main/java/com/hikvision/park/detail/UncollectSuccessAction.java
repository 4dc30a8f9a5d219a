/*
 * Rx callback run when removing a park from collections succeeds: it clears the collected flag in
 * the view model and sets IsCollected to 0 in the cached ParkingInfo, so the next toggleCollect
 * collects again, then notifies the view.
 */
package com.hikvision.park.detail;

class UncollectSuccessAction implements rx.functions.Action1 {

    final ParkingDetailPresenter presenter;

    UncollectSuccessAction(ParkingDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object o) {
        onAction((Void) o);
    }

    public void onAction(Void data) {
        presenter.viewModel.collected.set(false);
        presenter.parkingInfo.setIsCollected(0);
        presenter.getView2().onCollectCanceled();
    }

}
