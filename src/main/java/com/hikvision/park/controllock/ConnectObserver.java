package com.hikvision.park.controllock;

import com.hikvision.park.common.lock.LockManager;

import e.i_2;

class ConnectObserver implements i_2<LockManager.LockResult> {

    final ControlLockPresenter presenter;

    ConnectObserver(ControlLockPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        presenter.getView().showConnectFailure();
        if (!presenter.isBluetooth) {
            presenter.handleError(e);
        }
    }

    @Override
    public void onNext(LockManager.LockResult res) {
        handleResult(res);
    }

    public void handleResult(LockManager.LockResult res) {
        if (res.isSuccess()) {
            presenter.getView().showLockState(res);
        } else {
            presenter.getView().showErrorMessage(res.getErrorRes());
            presenter.operation.disconnect();
        }
    }
}
