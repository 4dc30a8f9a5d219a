/*
 * Success step for a code request: it tells the view the code was sent, then starts the countdown.
 * The emitted value is ignored.
 */
package com.hikvision.park.setting.account;

class VerificationCodeCallback implements rx.functions.Action1 {
    final PhoneNumChangePresenter presenter;

    VerificationCodeCallback(PhoneNumChangePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object o) {
        handleCodeSent((Void) o);
    }

    public void handleCodeSent(Void nothing) {
        presenter.getView2().onCodeSent();
        presenter.getView2().onCountdownStart();
    }
}
