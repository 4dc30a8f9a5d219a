/*
 * Sends the register flow's requests: checkRegistered, getVerificationCode, register and
 * loginAfterRegister each subscribe an action that runs on success and starts the next step or
 * calls the view. register rejects unqualified passwords before any request.
 */
package com.hikvision.park.loginregister.register;

import android.content.Context;

import com.cloud.api.UserSession;
import com.hikvision.common.util.DeviceUtils;
import com.hikvision.common.util.InspectionUtils;
import com.hikvision.common.util.MD5Utils;
import com.hikvision.park.common.base.BasePresenter;

import org.apache.log4j.Logger;

/**
 * 注册界面Presenter.
 */
public class RegisterPresenter extends BasePresenter<RegisterContract.View2> {

	private static final Logger logger = Logger.getLogger(RegisterPresenter.class);

	public RegisterPresenter(Context context) {
		super(context);
	}

	public void register(String phone, String password, String code) {
		// A failing password never reaches the server; the screen just shows the pattern error.
		boolean valid = InspectionUtils.isPasswordQualified(password);
		if (!valid) {
			getView2().onPasswordIllegal();
			return;
		}
		// The same hash is sent to register and later to login and preferences.
		String passwordMD5 = MD5Utils.getMD5(password);
		addSubscription(api.register(phone, passwordMD5, code)
				.subscribe(subscribe(new LoginAfterRegisterAction(this, phone, passwordMD5))));
	}

	final void getVerificationCode(String phone) {
		addSubscription(api.getVerificationCode(phone)
				.subscribe(subscribe(new SendCodeAction(this))));
	}

	public void checkRegistered(String phone) {
		addSubscription(api.queryRegisteredState(phone)
				.subscribe(subscribe(new RegisteredStateAction(this, phone))));
	}

	void loginAfterRegister(String phone, String password) {
		String loc = UserSession.getInstance(getContext()).getLocateCity();
		// Sends the session's located city, the device id, and the brand and model joined by one
		// space.
		addSubscription(api.login(phone, password, 1,
				loc, 1, 2, DeviceUtils.getDeviceId(getContext()),
				DeviceUtils.getPhoneBrand() + " " + DeviceUtils.getPhoneModel())
				.subscribe(subscribe(new RegisterLoginAction(this, password, phone))));
	}

}
