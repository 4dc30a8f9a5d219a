/*
 * The view side of the withdrawal screen as the presenter drives it: limits display, range errors,
 * tip reset, submit toggling and the success report.
 */
package com.hikvision.park.recharge.withdrawal;

import com.cloud.api.bean.WithdrawableAmountInfo;

public class WithdrawalContract {

    interface View2 {

        void showAmountInfo(WithdrawableAmountInfo amountInfo);

        void showAmountTooBig();

        void showAmountTooSmall();

        void refreshTip();

        void setSubmitEnabled(boolean isEnabled);

        void showRequestSuccess();
    }
}
