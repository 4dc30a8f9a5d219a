/*
 * Receives the payment outcome of an order started in showOrderSubmit. Success opens an order
 * state check dialog, failure shows the given message as a toast, and closing the payment shows a
 * to-be-confirmed toast while the page stays open.
 */
package com.hikvision.park.bag;

import com.hikvision.common.util.ToastUtils;
import com.hikvision.park.common.dialog.OrderStateCheckDialog;
import com.hikvision.park.common.third.payment.PaymentPresenter;
import com.hikvision.park.yuyao.R;

class PaymentCallback implements PaymentPresenter.PaymentListener {
    final BagOrderCreateFragment fragment;

    PaymentCallback(BagOrderCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSucceeded(String orderNo) {
        // Type 4 is passed with the order number. When the dialog finishes, DialogDismissListener
        // closes the page.
        OrderStateCheckDialog orderStateCheckDialog = new OrderStateCheckDialog(fragment.getActivity(), orderNo, 4);
        orderStateCheckDialog.setListener(new DialogDismissListener(this));
        orderStateCheckDialog.show();
    }

    @Override
    public void onFailed(int errorCode, String message) {
        ToastUtils.showShortToast(fragment.activity, message, false);
    }

    @Override
    public void onClosed() {
        ToastUtils.showShortToast(fragment.activity, R.string.payment_result_to_be_confirmed, false);
    }
}
