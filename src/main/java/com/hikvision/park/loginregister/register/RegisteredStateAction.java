/*
 * Branches on the registered-state reply: an unregistered number goes on to a code request, while
 * a registered one makes the screen show the go-to-login dialog.
 */
package com.hikvision.park.loginregister.register;

import com.cloud.api.bean.RegisteredState;

class RegisteredStateAction implements rx.functions.Action1 {

	final RegisterPresenter presenter;
	final String phone;

	RegisteredStateAction(RegisterPresenter presenter, String phone) {
		this.presenter = presenter;
		this.phone = phone;
	}

	@Override
	public void call(Object o) {
		execute((RegisteredState) o);
	}

	public void execute(RegisteredState data) {
		if (!data.isRegistered()) {
			presenter.getVerificationCode(phone);
		} else {
			presenter.getView2().onPhoneRegistered();
		}
	}

}
