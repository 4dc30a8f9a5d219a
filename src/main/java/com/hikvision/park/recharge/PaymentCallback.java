/*
 * Reacts to the outcome of a recharge payment started by RechargeFragment.submitRecharge. Success
 * opens a dialog that checks the order state and, through PaymentDialogCallback, reloads the
 * balance when that check finishes. Failure shows the error message, and closing the payment shows
 * a "result to be confirmed" toast.
 */
package com.hikvision.park.recharge;

import com.hikvision.common.util.ToastUtils;
import com.hikvision.park.common.dialog.OrderStateCheckDialog;
import com.hikvision.park.common.third.payment.PaymentPresenter;
import com.hikvision.park.yuyao.R;

class PaymentCallback implements PaymentPresenter.PaymentListener {
    final RechargeFragment fragment;

    PaymentCallback(RechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSucceeded(String orderNo) {
        // 查询订单状态，完成后刷新账户余额
        OrderStateCheckDialog orderStateCheckDialog = new OrderStateCheckDialog(fragment.getActivity(), orderNo, 1);
        orderStateCheckDialog.setListener(new PaymentDialogCallback(this));
        orderStateCheckDialog.show();
    }

    @Override
    public void onFailed(final int errorCode, String errorMsg) {
        // The error code is not used; only the message text reaches the user.
        ToastUtils.showShortToast(fragment.activity, errorMsg, false);
    }

    @Override
    public void onClosed() {
        ToastUtils.showShortToast(fragment.activity, R.string.payment_result_to_be_confirmed, false);
    }
}
