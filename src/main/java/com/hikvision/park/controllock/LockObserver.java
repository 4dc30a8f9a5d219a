package com.hikvision.park.controllock;

import com.hikvision.park.common.lock.LockManager;
import com.hikvision.park.common.dialog.LockWaitDialog;

import e.i_2;

class LockObserver implements i_2<LockManager.LockResult> {

    final ControlLockPresenter presenter;

    LockObserver(ControlLockPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        presenter.getMvpView().hideLoading();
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
        presenter.getMvpView().hideLoading();
        if (res.isSuccess()) {
            if (!presenter.isBluetooth) {
                // show dialog
                LockWaitDialog dialog = new LockWaitDialog(presenter.getContext(), presenter.lock, presenter.mode);
                dialog.setListener(new LockDialogCallback(this));
                dialog.show();
            } else {
                presenter.getView().showLockState(res);
            }
        } else {
            presenter.getView().showErrorMessage(res.getErrorRes());
            presenter.operation.disconnect();
        }
    }
}
