/*
 * Declares the callbacks that PhoneNumChangePresenter and its success handlers use to drive the
 * fragment: invalid number, code sent, countdown start and change success.
 */
package com.hikvision.park.setting.account;

/**
 * 手机号更改 mvp view接口
 *
 */
public class PhoneNumChangeContract {

    interface PhoneNumChangeView {

        /**
         * 手机号不合法
         */
        void onPhoneNumIllegal();

        /**
         * 验证码已发送
         */
        void onCodeSent();

        /**
         * 获取验证码计时器启动
         */
        void onCountdownStart();

        /**
         * 手机号更改成功
         */
        void onChangeSuccess();
    }

}
