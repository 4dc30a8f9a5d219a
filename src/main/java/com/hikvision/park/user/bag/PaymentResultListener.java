/*
 * Reacts to the result of a bag order payment: success opens an order state check dialog that
 * later refreshes the list, failure shows the returned message, and closing the payment shows a
 * to-be-confirmed notice.
 */
package com.hikvision.park.user.bag;

import com.cloud.api.bean.BagOrderInfo;
import com.hikvision.common.util.ToastUtils;
import com.hikvision.park.common.dialog.OrderStateCheckDialog;
import com.hikvision.park.common.third.payment.PaymentPresenter;
import com.hikvision.park.yuyao.R;

class PaymentResultListener implements PaymentPresenter.PaymentListener {

    final UserBagListFragment fragment;

    final BagOrderInfo info;

    PaymentResultListener(UserBagListFragment fragment, BagOrderInfo info) {
        this.fragment = fragment;
        this.info = info;
    }

    @Override
    public void onSucceeded(String orderNo) {
        // The check dialog gets the new order number, and its listener refreshes the list once the
        // check finishes.
        OrderStateCheckDialog check = new OrderStateCheckDialog(fragment.getActivity(), orderNo, 4);
        check.setListener(new PayConfirmListener(this));
        check.show();
    }

    @Override
    public void onFailed(int code, String message) {
        ToastUtils.showShortToast(fragment.activity, message, false);
    }

    @Override
    public void onClosed() {
        ToastUtils.showShortToast(fragment.activity, R.string.payment_result_to_be_confirmed, false);
    }

}
