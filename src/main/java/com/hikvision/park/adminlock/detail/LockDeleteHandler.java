/*
 * Success callback for the delete request: the emitted value carries nothing, so it is ignored and
 * the detail view is simply told that deletion succeeded.
 */
package com.hikvision.park.adminlock.detail;

import rx.functions.Action1;

class LockDeleteHandler implements Action1 {

    final LockDetailPresenter presenter;

    LockDeleteHandler(LockDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object o) {
        handleDeleteSuccess((Void) o);
    }

    public void handleDeleteSuccess(Void ignored) {
        presenter.getView2().onDeleteSuccess();
    }
}
