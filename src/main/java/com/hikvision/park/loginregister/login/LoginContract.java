/*
 * Callbacks that the login presenter and its result handlers use to drive the login screen.
 */
package com.hikvision.park.loginregister.login;

/**
 * 登录
 */
public interface LoginContract {

    public interface View2 {
        void onLoginSuccess();

        void onPhoneInvalid();

        void onCodeSent();

        void startCountDown();

        void onPhoneRegistered();

        void onPhoneUnregistered();
    }
}
