/*
 * Codes shared across the lock SDK: ErrorCode values are what callbacks report on failure, and the
 * command callbacks store LockCommand codes in LockState.status.
 */
package com.lanvatec.locksdk;

public interface LockConstants {

    public static enum ErrorCode {
        None,
        Identify_Check_Failed,  // 鉴权失败
        Connect_TimeOut,        // 连接蓝牙超时
        Operate_TimeOut,        // 操作超时
        Operating,              // 正在操作
        Disconnected,           // 蓝牙未连接
        DataFormatError,        // 返回数据格式错误
        /**
         * Reported by BleManager.connect when no device has been selected.
         */
        NoSignal,
        /**
         * Reported by sendPassword when the password is not 8 characters long.
         */
        ParamError,
        UnlockFailed,            //开关门失败
        LockFailed,              //开关门失败
        BLE_ERROR                // BLE错误
    }

    //锁状态及对应的状态码
    enum LockCommand {
        Lock("", (byte) 0x00),
        Unlock("", (byte) 0x01),
        UnlockFailed("",(byte)0x02 ),
        LockFailed("",(byte)0x03 ),

        Unknown("", (byte) 0x88),
        ;


        private String name;
        private byte code;

        LockCommand(String name, byte code) {
            this.name = name;
            this.code = code;
        }

        public byte getCode() {
            return this.code;
        }
    }
}
