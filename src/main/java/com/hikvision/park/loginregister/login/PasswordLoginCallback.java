/*
 * Handles a successful password login. It stamps the returned user with the hashed password, user
 * type 1, has-set-password 1 and password type 1, then saves the login through UserSession. It
 * stores the user id, phone and hash in preferences, resumes push with the user's alias and tags,
 * and notifies the view.
 */
package com.hikvision.park.loginregister.login;

import com.cloud.api.bean.LoginInfo;
import com.cloud.api.bean.UserInfo;
import com.cloud.api.UserSession;
import com.hikvision.common.util.SPUtils;
import com.hikvision.park.common.third.jpush.JPushManager;

class PasswordLoginCallback implements rx.functions.Action1 {

    final LoginPresenter presenter;
    final String password;
    final String phone;

    PasswordLoginCallback(LoginPresenter presenter, String password, String phone) {
        this.presenter = presenter;
        this.password = password;
        this.phone = phone;
    }

    @Override
    public void call(Object o) {
        onPasswordLoginSuccess((LoginInfo) o);
    }

    public void onPasswordLoginSuccess(LoginInfo loginInfo) {
        UserInfo userInfo = loginInfo.getUserInfo();
        // password holds the MD5 hash from LoginPresenter.login, not the typed text.
        userInfo.setPassword(password);
        userInfo.setUserType(1);
        userInfo.setHasSetPassword(1);
        userInfo.setPasswordType(1);

        UserSession userSession = UserSession.getInstance(presenter.getContext());
        // The user fields are set before saveLoginInfo so that they are in place when the session
        // is saved.
        userSession.saveLoginInfo(loginInfo);

        SPUtils.put(presenter.getContext(), "UID", userInfo.getUserId());
        SPUtils.put(presenter.getContext(), "PHONE_NUM", phone);
        SPUtils.put(presenter.getContext(), "PSD", password);
        JPushManager.resumePush(presenter.getContext());
        JPushManager.setAliasAndTags(presenter.getContext(), userInfo.getUserId(),
                        userInfo.getTags());
        presenter.getView2().onLoginSuccess();
    }
}
