/*
 * Handles the result of the saved-account login from SplashActivity.loginWithSavedAccount. Success
 * fills the returned user info with the password details given to the constructor and saves the
 * login in the session. It also stores UID, phone number and password for the next launch and
 * binds push to the user id. Server error codes 10008 and 10013 wipe the session, those stored
 * keys and the push alias, and stop push; every error is then logged through logLoginFailure.
 */
package com.hikvision.park.splash;

import com.cloud.api.UserSession;
import com.cloud.api.bean.LoginInfo;
import com.cloud.api.bean.UserInfo;
import com.cloud.api.exception.ServerException;
import com.hikvision.common.util.SPUtils;
import com.hikvision.park.common.third.jpush.JPushManager;

import rx.Subscriber;

class LoginSubscriber extends Subscriber<LoginInfo> {
    final SplashActivity activity;
    final String password;
    final Integer passwordType;
    final String phoneNum;

    LoginSubscriber(SplashActivity activity, String password, Integer passwordType, String phoneNum) {
        this.activity = activity;
        this.password = password;
        this.passwordType = passwordType;
        this.phoneNum = phoneNum;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // 登录失败
        if (e instanceof ServerException) {
            int code = ((ServerException) e).getCode();
            // Removing UID here makes loginWithSavedAccount read its default 0 on the next launch,
            // so no automatic login is tried until a new login stores one.
            if (code == 10008
                    || code == 10013) {
                UserSession.getInstance(activity.getApplicationContext()).setUserInfo(null);
                UserSession.getInstance(activity.getApplicationContext()).setToken(null);
                SPUtils.remove(activity.getApplicationContext(), "UID");
                SPUtils.remove(activity.getApplicationContext(), "PHONE_NUM");
                SPUtils.remove(activity.getApplicationContext(), "PSD");
                JPushManager.clearAliasAndTags(activity.getApplicationContext());
                JPushManager.stopPush(activity.getApplicationContext());
            }
        }
        activity.logLoginFailure(e);
    }

    @Override
    public void onNext(LoginInfo loginInfo) {
        onLoginSuccess(loginInfo);
    }

    public void onLoginSuccess(LoginInfo loginInfo) {
        UserInfo userInfo = loginInfo.getUserInfo();
        // The password and its type come from the values this subscriber was built with, not from
        // the server response, while user type and has-set-password are fixed at 1.
        userInfo.setPassword(password);
        userInfo.setUserType(1);
        userInfo.setHasSetPassword(1);
        userInfo.setPasswordType(passwordType);
        UserSession.getInstance(activity.getApplicationContext()).saveLoginInfo(loginInfo);
        // 存储最后登录uid、手机号和密码
        SPUtils.put(activity.getApplicationContext(), "UID", userInfo.getUserId());
        SPUtils.put(activity.getApplicationContext(), "PHONE_NUM", phoneNum);
        SPUtils.put(activity.getApplicationContext(), "PSD", password);
        // 极光设置别名
        JPushManager.resumePush(activity.getApplicationContext());
        JPushManager.setAliasAndTags(activity.getApplicationContext(), userInfo.getUserId(), userInfo.getTags());
    }
}
