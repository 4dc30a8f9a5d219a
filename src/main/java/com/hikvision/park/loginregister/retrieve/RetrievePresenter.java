/*
 * Sends the password-reset flow's requests; each subscribes an action that runs on success and
 * calls the next presenter step or a view callback. validatePassword makes no request and answers
 * at once through the view.
 */
package com.hikvision.park.loginregister.retrieve;

import android.content.Context;

import com.cloud.api.UserSession;
import com.hikvision.common.util.DeviceUtils;
import com.hikvision.common.util.InspectionUtils;
import com.hikvision.common.util.MD5Utils;
import com.hikvision.park.common.base.BasePresenter;

public class RetrievePresenter extends BasePresenter<RetrieveContract.View2> {

	public RetrievePresenter(Context context) {
		super(context);
	}

	public void getVerificationCode(String phone) {
		addSubscription(api.getVerificationCode(phone)
				.subscribe(subscribe(new SendCodeAction(this))));
	}

	public void verifyCode(String phone, String code) {
		addSubscription(api.verifyCode(phone, code)
				.subscribe(subscribe(new VerifyCodeAction(this))));
	}

	public void resetPassword(String phone, String newPassword) {
		// The hash, not the typed password, goes to the reset request and is then reused for login
		// and stored in preferences.
		String newPasswordMD5 = MD5Utils.getMD5(newPassword);
		addSubscription(api.resetPassword(phone, newPasswordMD5)
				.subscribe(subscribe(new ResetPasswordAction(this, phone, newPasswordMD5))));
	}

	public void checkRegistered(String phone) {
		addSubscription(api.queryRegisteredState(phone)
				.subscribe(subscribe(new CheckRegisteredAction(this, phone))));
	}

	/**
	 * A qualified password triggers onPasswordValid, which sends the code for checking; a failing
	 * one only shows the pattern error.
	 */
	public void validatePassword(String newPassword) {
		boolean passwordValid = InspectionUtils.isPasswordQualified(newPassword);
		if (!passwordValid) {
			getView2().onPasswordIllegal();
			return;
		}
		getView2().onPasswordValid();
	}

	final void loginAfterReset(String phone, String password) {
		String loc = UserSession.getInstance(getContext()).getLocateCity();
		// Same login call as registration: located city, device id, and brand and model joined by
		// a space.
		addSubscription(api.login(phone, password, 1,
				loc, 1, 2, DeviceUtils.getDeviceId(getContext()),
				DeviceUtils.getPhoneBrand() + " " + DeviceUtils.getPhoneModel())
				.subscribe(subscribe(new ResetLoginAction(this, password, phone))));
	}

}
