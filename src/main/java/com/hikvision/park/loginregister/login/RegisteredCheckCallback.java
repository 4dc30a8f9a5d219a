/*
 * Second step of password login: sends the registration result to onPhoneRegistered, which starts
 * the login, or to onPhoneUnregistered, which offers registration.
 */
package com.hikvision.park.loginregister.login;

import com.cloud.api.bean.RegisteredState;

class RegisteredCheckCallback implements rx.functions.Action1 {

    final LoginPresenter presenter;

    RegisteredCheckCallback(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object o) {
        onRegisteredChecked((RegisteredState)o);
    }

    public void onRegisteredChecked(RegisteredState state) {
        if (state.isRegistered()) {
            presenter.getView2().onPhoneRegistered();
        } else {
            presenter.getView2().onPhoneUnregistered();
        }
    }
}
