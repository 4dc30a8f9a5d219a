/*
 * Success callback for the modify request: the empty result is ignored and the edit view is told
 * the change succeeded, which sends it back.
 */
package com.hikvision.park.adminlock.detail;

import rx.functions.Action1;

class ModifyLockSuccessHandler implements Action1 {

    final ModifyLockPresenter presenter;

    ModifyLockSuccessHandler(ModifyLockPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object o) {
        handleModifySuccess((Void) o);
    }

    public void handleModifySuccess(Void ignored) {
        presenter.getView2().onModifySuccess();
    }
}
