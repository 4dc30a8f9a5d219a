/*
 * Runs when the password reset succeeds and logs in with the same phone and hashed new password,
 * so the user is signed in straight after resetting.
 */
package com.hikvision.park.loginregister.retrieve;

class ResetPasswordAction implements rx.functions.Action1 {

    final RetrievePresenter presenter;
    final String phone;
    final String password;

    ResetPasswordAction(RetrievePresenter presenter, String phone, String password) {
        this.presenter = presenter;
        this.phone = phone;
        this.password = password;
    }

    @Override
    public void call(Object o) {
        execute((Void) o);
    }

    public void execute(Void data) {
        presenter.loginAfterReset(phone, password);
    }

}
