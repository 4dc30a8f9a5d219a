/*
 * Receives the payment outcome for the booking order. On success it opens an order-state check
 * dialog for the new order id, and PaymentDialogDismissListener finishes the activity when that
 * dialog ends. On failure it shows the error message, and closing the payment UI shows a
 * result-pending toast; in both cases the screen stays open.
 */
package com.hikvision.park.book;

import com.hikvision.common.util.ToastUtils;
import com.hikvision.park.common.dialog.OrderStateCheckDialog;
import com.hikvision.park.common.third.payment.PaymentPresenter;
import com.hikvision.park.yuyao.R;

class PaymentCallback implements PaymentPresenter.PaymentListener {
    final BookOrderCreateFragment fragment;

    PaymentCallback(BookOrderCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSucceeded(String orderId) {
        OrderStateCheckDialog orderStateCheckDialog = new OrderStateCheckDialog(fragment.getActivity(), orderId,
                2);
        orderStateCheckDialog.setListener(new PaymentDialogDismissListener(this));
        orderStateCheckDialog.show();
    }

    @Override
    public void onFailed(int errCode, String errMsg) {
        ToastUtils.showShortToast(fragment.activity, errMsg, false);
    }

    @Override
    public void onClosed() {
        ToastUtils.showShortToast(fragment.activity, R.string.payment_result_to_be_confirmed, false);
    }
}
