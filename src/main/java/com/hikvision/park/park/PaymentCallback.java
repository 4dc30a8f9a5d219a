/*
 * Receives the payment outcome for the bill: success opens the order state check for the returned
 * order id, failure toasts the given message, and closing toasts a pending-result hint.
 */
package com.hikvision.park.park;

import com.hikvision.common.util.ToastUtils;
import com.hikvision.park.common.third.payment.PaymentPresenter;
import com.hikvision.park.yuyao.R;

class PaymentCallback implements PaymentPresenter.PaymentListener {

    final ParkRecordDetailFragment fragment;

    PaymentCallback(ParkRecordDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSucceeded(String orderId) {
        // 支付成功提示
        fragment.showPaymentPrompt(orderId);
    }

    @Override
    public void onFailed(int code, String message) {
        ToastUtils.showShortToast(fragment.activity, message, false);
    }

    /**
     * Closing is not treated as a failure, since the payment result is still unconfirmed.
     */
    @Override
    public void onClosed() {
        ToastUtils.showShortToast(fragment.activity,
                R.string.payment_result_to_be_confirmed, false);
    }
}
