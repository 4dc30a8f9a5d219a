/*
 * Callbacks the detail presenter uses to drive its view: render an owner or beneficiary lock,
 * report a deletion, and open one of two share screens.
 */
package com.hikvision.park.adminlock.detail;

import com.cloud.api.bean.HikLock;

public interface LockDetailContract {
    public interface View2 {

        void showOwnerLock(HikLock lock);

        void showBeneficiaryLock(HikLock lock);

        void onDeleteSuccess();

        void openShareHomepage(HikLock lock);

        void openShareSetting(HikLock lock);

    }
}
