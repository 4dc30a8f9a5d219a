/*
 * Callbacks the register presenter and its result actions invoke on the screen, one per outcome of
 * the flow.
 */
package com.hikvision.park.loginregister.register;

public interface RegisterContract {

    interface View2 {

        void onCodeSent();

        void onCountdownStart();

        void onPhoneRegistered();

        void onPasswordIllegal();

        void onRegisterSuccess();

    }

}
