/*
 * Once the code request succeeds, tells the view to show the sent message and start the 60-second
 * resend countdown, in that order.
 */
package com.hikvision.park.loginregister.login;

/**
 * <li>发送验证码回调
 */
class SendCodeCallback implements rx.functions.Action1 {

    final LoginPresenter presenter;

    SendCodeCallback(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object o) {
        onCodeSentSuccess((Void) o);
    }

    public void onCodeSentSuccess(Void v) {
        presenter.getView2().onCodeSent();
        presenter.getView2().startCountDown();
    }
}
