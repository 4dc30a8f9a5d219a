/*
 * Handles a successful AGV leave request by telling the view to start the vehicle fetching process
 * for the presenter's park.
 */
package com.hikvision.park.park;

import rx.functions.Action1;

class LeaveCallback implements Action1 {
    final ParkPresenter presenter;

    LeaveCallback(ParkPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object o) {
        this.handleResult((Void) o);
    }

    public void handleResult(final Void v) {
        presenter.getView2().launchFetchingProcess(presenter.parkId);
    }
}
