/*
 * Callbacks the retrieve presenter and its actions invoke on the screen; some of them trigger the
 * next reset step.
 */
package com.hikvision.park.loginregister.retrieve;

public interface RetrieveContract {

    interface View2 {

        void onCodeSent();

        void onCountdownStart();

        void onPasswordIllegal();

        void onResetSuccess();

        void onPasswordValid();

        void onPhoneUnregistered();

        void onCodeVerified();

    }

}
