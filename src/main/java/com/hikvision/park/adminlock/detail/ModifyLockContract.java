/*
 * Callbacks the edit presenter uses: show the loaded lock, and report a successful modification.
 */
package com.hikvision.park.adminlock.detail;

import com.cloud.api.bean.HikLock;

public interface ModifyLockContract {
    public interface View2 {
        void onModifySuccess();

        void showLockInfo(HikLock lock);
    }
}
