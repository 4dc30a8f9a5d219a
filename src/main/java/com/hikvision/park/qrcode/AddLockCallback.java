/*
 * Receives the lock returned by the presenter's getHikLock request and hands it to the presenter's
 * view, which opens the add-lock confirmation screen.
 */
package com.hikvision.park.qrcode;

import com.cloud.api.bean.HikLock;

import rx.functions.Action1;

class AddLockCallback implements Action1<HikLock> {

    final ScanQRCodePresenter presenter;

    AddLockCallback(ScanQRCodePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(final HikLock hikLock) {
        forwardLock(hikLock);
    }

    public void forwardLock(HikLock hikLock) {
        presenter.getView2().showAddLockFragment(hikLock);
    }
}
