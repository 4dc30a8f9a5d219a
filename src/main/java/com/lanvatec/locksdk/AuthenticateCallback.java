/*
 * Runs once the Bluetooth link is up. On success it sends the password stored by
 * LockManager.authenticate and passes the caller's callback along; on failure it disconnects and
 * reports the error with a null result.
 */
package com.lanvatec.locksdk;

class AuthenticateCallback implements ResultCallback {

    final LockManager manager;
    private final ResultCallback callback;

    AuthenticateCallback(LockManager manager, ResultCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success, LockConstants.ErrorCode errorCode, Object result) {
        if (success) {
            manager.sendPassword(manager.password, callback);
        } else {
            manager.disconnect();
            callback.onResult(false, errorCode, null);
        }

    }

}
