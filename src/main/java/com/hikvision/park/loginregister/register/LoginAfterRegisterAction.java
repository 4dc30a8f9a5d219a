/*
 * Runs when the register request succeeds and chains straight into a login with the same phone and
 * password, so a new user ends up signed in.
 */
package com.hikvision.park.loginregister.register;

class LoginAfterRegisterAction implements rx.functions.Action1 {

	final RegisterPresenter presenter;
	final String phone;
	final String password;

	LoginAfterRegisterAction(RegisterPresenter presenter, String phone, String password) {
		this.presenter = presenter;
		this.phone = phone;
		this.password = password;
	}

	@Override
	public void call(Object o) {
		execute((Void) o);
	}

	public void execute(Void data) {
		presenter.loginAfterRegister(phone, password);
	}

}
