/*
 * Rx callback run when collecting a park succeeds: it marks the park as collected in the bound
 * view model and in the cached ParkingInfo, then notifies the view.
 */
package com.hikvision.park.detail;

class CollectSuccessAction implements rx.functions.Action1 {

    final ParkingDetailPresenter presenter;

    CollectSuccessAction(ParkingDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object o) {
        onAction((Void) o);
    }

    public void onAction(Void data) {
        presenter.viewModel.collected.set(true);
        // The cached flag must change too, because toggleCollect reads it to choose between
        // collect and uncollect on the next tap.
        presenter.parkingInfo.setIsCollected(1);
        presenter.getView2().onCollectSuccess();
    }

}
