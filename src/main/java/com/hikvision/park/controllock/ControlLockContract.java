package com.hikvision.park.controllock;

import com.hikvision.park.common.lock.LockManager;

public interface ControlLockContract {

    interface ControlLockView {

        void showLockState(LockManager.LockResult res);

        /**
         * show error message for user
         *
         * @param errorRes message resource id
         */
        void showErrorMessage(int errorRes);

        /**
         * show connect failure
         */
        void showConnectFailure();

        /**
         * show connect timeout
         */
        void showConnectTimeout();

        /**
         * show bluetooth is not enable
         */
        void showBluetoothPrompt();

        /**
         * show connecting lock
         */
        void showConnecting();
    }
}
