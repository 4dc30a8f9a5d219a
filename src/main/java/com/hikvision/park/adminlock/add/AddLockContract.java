/*
 * Declares the single view callback that receives a lock found by its code.
 */
package com.hikvision.park.adminlock.add;

import com.cloud.api.bean.HikLock;

/**
 * Description: 手动添加锁契约接口
 */
public interface AddLockContract {

    interface AddLockView {
        void showConfirmLock(HikLock hikLock);
    }
}
