/*
 * Branches on the registered-state reply the opposite way from registration: only a registered
 * number gets a verification code, and an unregistered one makes the screen show a not-registered
 * toast.
 */
package com.hikvision.park.loginregister.retrieve;

import com.cloud.api.bean.RegisteredState;

class CheckRegisteredAction implements rx.functions.Action1 {

    final RetrievePresenter presenter;
    final String phone;

    CheckRegisteredAction(RetrievePresenter presenter, String phone) {
        this.presenter = presenter;
        this.phone = phone;
    }

    @Override
    public void call(Object o) {
        execute((RegisteredState) o);
    }

    public void execute(RegisteredState data) {
        if (data.isRegistered()) {
            presenter.getVerificationCode(phone);
        } else {
            presenter.getView2().onPhoneUnregistered();
        }
    }

}
