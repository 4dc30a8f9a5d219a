/*
 * Handles results of the lock and unlock subscriptions made by ControlLockPresenter.operateLock,
 * always hiding the loading indicator first. A successful Bluetooth result shows at once. A
 * successful non-Bluetooth result opens LockWaitDialog with the presenter's lock and mode, and the
 * final state reaches the view through LockDialogCallback. A failed result shows its error and
 * disconnects. A stream error shows the connect failure and, for non-Bluetooth locks, also goes to
 * handleError.
 */
package com.hikvision.park.controllock;

import com.hikvision.park.common.lock.LockManager;
import com.hikvision.park.common.dialog.LockWaitDialog;

import rx.Observer;

class LockObserver implements Observer<LockManager.LockResult> {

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
        presenter.getMvpView().hideLoading();
        if (res.isSuccess()) {
            if (!presenter.isBluetooth) {
                // show dialog
                LockWaitDialog dialog = new LockWaitDialog(presenter.getContext(), presenter.lock, presenter.mode);
                dialog.setListener(new LockDialogCallback(this));
                dialog.show();
            } else {
                presenter.getView2().showLockState(res);
            }
        } else {
            presenter.getView2().showErrorMessage(res.getErrorRes());
            presenter.operation.disconnect();
        }
    }
}
