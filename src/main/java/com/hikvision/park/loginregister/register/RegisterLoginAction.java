/*
 * Finishes sign-in after registering: fills in the user info from the login result, saves it to
 * the session and preferences, resumes push with the user's alias and tags, then tells the screen
 * it succeeded.
 */
package com.hikvision.park.loginregister.register;

import com.cloud.api.bean.LoginInfo;
import com.cloud.api.bean.UserInfo;
import com.cloud.api.UserSession;
import com.hikvision.common.util.SPUtils;
import com.hikvision.park.common.third.jpush.JPushManager;

class RegisterLoginAction implements rx.functions.Action1 {

	final RegisterPresenter presenter;
	final String password;
	final String phone;

	/**
	 * Takes password before phone, the reverse of LoginAfterRegisterAction.
	 */
	RegisterLoginAction(RegisterPresenter presenter, String password, String phone) {
		this.presenter = presenter;
		this.password = password;
		this.phone = phone;
	}

	@Override
	public void call(Object o) {
		execute((LoginInfo) o);
	}

	public void execute(LoginInfo data) {
		UserInfo userInfo = data.getUserInfo();
		userInfo.setPassword(password);
		userInfo.setUserType(1);
		userInfo.setHasSetPassword(1);
		userInfo.setPasswordType(1);
		UserSession.getInstance(presenter.getContext()).saveLoginInfo(data);
		SPUtils.put(presenter.getContext(), "UID", userInfo.getUserId());
		SPUtils.put(presenter.getContext(), "PHONE_NUM", phone);
		// The password stored here is the MD5 hash passed on by RegisterPresenter, not the typed
		// text.
		SPUtils.put(presenter.getContext(), "PSD", password);
		JPushManager.resumePush(presenter.getContext());
		JPushManager.setAliasAndTags(presenter.getContext(), userInfo.getUserId(), userInfo.getTags());
		presenter.getView2().onRegisterSuccess();
	}

}
