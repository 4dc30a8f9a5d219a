/*
 * Declares the view callbacks for the confirm step: one display for each role type and two
 * outcomes of a successful add.
 */
package com.hikvision.park.adminlock.add;

import com.cloud.api.bean.HikLock;

/**
 * Description: 确认添加锁契约接口
 */
public interface ConfirmAddLockContract {

    interface ConfirmAddLockView {
        void showOwnerLock(HikLock hikLock);
        void showBeneficiaryLock(HikLock hikLock);
        void showAddSuccess();
        void showShareDialog();
    }
}
