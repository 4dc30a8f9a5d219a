/*
 * Receives the connection state stream that ControlLockPresenter.connect subscribes to and
 * forwards it to the view. A successful LockResult shows the lock state, while a failed one shows
 * its error message and drops the connection. A stream error shows the connect failure, and for
 * non-Bluetooth locks the error also goes to presenter.handleError.
 */
package com.hikvision.park.controllock;

import com.hikvision.park.common.lock.LockManager;

import rx.Observer;

class ConnectObserver implements Observer<LockManager.LockResult> {

    final ControlLockPresenter presenter;

    ConnectObserver(ControlLockPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        presenter.getView2().showConnectFailure();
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
            presenter.getView2().showLockState(res);
        } else {
            presenter.getView2().showErrorMessage(res.getErrorRes());
            presenter.operation.disconnect();
        }
    }
}
