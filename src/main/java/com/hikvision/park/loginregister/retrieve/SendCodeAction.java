/*
 * Runs when the code request succeeds: toasts first, then starts the 60-second countdown on the
 * retrieve screen.
 */
package com.hikvision.park.loginregister.retrieve;

class SendCodeAction implements rx.functions.Action1 {

	final RetrievePresenter presenter;

	SendCodeAction(RetrievePresenter presenter) {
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
