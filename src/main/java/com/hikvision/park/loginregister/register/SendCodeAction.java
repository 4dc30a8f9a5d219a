/*
 * Runs when the code request succeeds; it toasts first and then starts the 60-second countdown on
 * the register screen.
 */
package com.hikvision.park.loginregister.register;

class SendCodeAction implements rx.functions.Action1 {

    final RegisterPresenter presenter;

    SendCodeAction(RegisterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object o) {
        execute((Void) o);
    }

    public void execute(Void data) {
        presenter.getView2().onCodeSent();
        presenter.getView2().onCountdownStart();
    }

}
