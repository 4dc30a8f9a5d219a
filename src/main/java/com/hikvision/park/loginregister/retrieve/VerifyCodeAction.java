/*
 * Runs when the server accepts the code and moves the flow on, so the screen asks the presenter to
 * reset the password.
 */
package com.hikvision.park.loginregister.retrieve;

class VerifyCodeAction implements rx.functions.Action1 {

    final RetrievePresenter presenter;

    VerifyCodeAction(RetrievePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object o) {
        execute((Void) o);
    }

    public void execute(Void data) {
        presenter.getView2().onCodeVerified();
    }

}
