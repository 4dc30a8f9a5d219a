package com.hikvision.park.setting.account;

class VerificationCodeCallback implements e.c.b_2 {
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
