/*
 * Front end of the SDK. authenticate picks the lock and keeps the password, and every command goes
 * through sendCommand, which connects first when needed. A new connection runs
 * AuthenticateCallback, which sends the password before the command itself is written, so every
 * new link checks the password. Results come back through ResultCallback along with the shared
 * LockState.
 */
package com.lanvatec.locksdk;

import android.content.Context;

import com.lanvatec.locksdk.protocol.Packet;

public class LockManager {

    BleManager bleManager;
    /**
     * PasswordCallback creates it from the password reply; the lock and unlock callbacks then
     * change its status in place.
     */
    LockState state;
    private String lockId;
    String password;

    public LockManager(Context context) {
        bleManager = new BleManager(context);
    }

    public boolean authenticate(String lockId, String password) {
        // Drops any current link so the next command connects to the newly chosen lock; no
        // connection is made here.
        bleManager.disconnect();
        boolean ret = bleManager.selectDevice(lockId);
        if (ret) {
            this.lockId = lockId;
            this.password = password;
        }
        return ret;
    }

    /**
     * 连接设备
     *
     * @param callback
     */
    public void connect(ResultCallback callback) {
        if (bleManager.isConnected()) {
            // When already connected, it reports success with the current state and does not send
            // the password again.
            callback.onResult(true, LockConstants.ErrorCode.None, state);
        } else {
            bleManager.connect(new AuthenticateCallback(this, callback));
        }
    }

    /**
     * 断开连接
     */
    public void disconnect() {
        bleManager.disconnect();
    }

    void sendPassword(String password, ResultCallback callback) {
        // valiate paramter
        if (password.length() != 8) {
            callback.onResult(false, LockConstants.ErrorCode.ParamError, null);
            return;
        }

        byte[] data = password.getBytes();
        // Header 85 with type 17 marks the password command; PasswordCallback expects a reply with
        // header 90 and the same type.
        Packet packet = new Packet((byte) 85, (byte) 17, data);
        sendCommand(packet, new PasswordCallback(this, callback), 1);
    }

    /**
     * 开门
     *
     * @param callback
     */
    public void unlock(ResultCallback callback) {
        Packet packet = new Packet((byte) 85, (byte) 1, null);
        // Two responses are expected, and UnlockCallback reports success only on the last one.
        sendCommand(packet, new UnlockCallback(this, callback), 2);
    }

    /**
     * 关门
     *
     * @param callback
     */
    public void lock(ResultCallback callback) {
        Packet packet = new Packet((byte) 85, (byte) 2, null);
        sendCommand(packet, new LockCallback(this, callback), 2);
    }

    private void sendCommand(Packet packet, BleManager.ResponseCallback callback, int responseCount) {
        connect(new SendCallback(this, packet, callback, responseCount));
    }

    public static class LockState {

        public byte status;
        public byte flags;

        public LockState(byte status, byte flags) {
            this.status = status;
            this.flags = flags;
        }

    }

}
