package com.hikvision.park.adminlock.detail;

import e.c.b_2;

class ModifyLockSuccessHandler implements b_2 {

    final ModifyLockPresenter presenter;

    ModifyLockSuccessHandler(ModifyLockPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object o) {
        handleModifySuccess((Void) o);
    }

    /**
     * The payload is ignored. The view shows a toast and goes back.
     */
    public void handleModifySuccess(Void ignored) {
        presenter.getView2().onModifySuccess();
    }
}
