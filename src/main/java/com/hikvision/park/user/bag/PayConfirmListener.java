/*
 * When the order state check dialog finishes, asks the bag list presenter to reload the list that
 * matches the paid order's state.
 */
package com.hikvision.park.user.bag;

import com.hikvision.park.common.dialog.OrderStateCheckDialog;

class PayConfirmListener implements OrderStateCheckDialog.OrderCheckListener {

    final PaymentResultListener listener;

    PayConfirmListener(PaymentResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFinished() {
        ((UserBagListPresenter) listener.fragment.presenter).refreshByOrderState(listener.info);
    }

}
