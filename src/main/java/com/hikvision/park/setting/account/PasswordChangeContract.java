/*
 * Declares the three callbacks PasswordChangePresenter uses to report to its fragment: success,
 * empty input, and a new password that fails the format check.
 */
package com.hikvision.park.setting.account;

/**
 * 密码修改 mvp view接口
 *
 */
public class PasswordChangeContract {

    interface PasswordChangeView {

        /**
         * 密码修改成功
         */
        void onPasswordChangeSuccess();

        /**
         * 填写信息不完整
         */
        void onFillIncomplete();

        /**
         * 密码不合法
         */
        void onPasswordIllegal();
    }

}
