/*
 * Runs after the order-state dialog finishes and asks the recharge fragment's presenter to reload
 * the balance, so the shown amount reflects the recharge.
 */
package com.hikvision.park.recharge;

import com.hikvision.park.common.dialog.OrderStateCheckDialog;

class PaymentDialogCallback implements OrderStateCheckDialog.OrderCheckListener {
    final PaymentCallback paymentCallback;

    PaymentDialogCallback(PaymentCallback paymentCallback) {
        this.paymentCallback = paymentCallback;
    }

    @Override
    public void onFinished() {
        ((RechargePresenter)paymentCallback.fragment.presenter).loadBalance();
    }
}
