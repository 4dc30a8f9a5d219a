/*
 * Handles a created payment order by passing its order number to the view's payment prompt;
 * requestPayment subscribes it after creating an order.
 */
package com.hikvision.park.park;

import com.cloud.api.bean.OrderBean;

import rx.functions.Action1;

class OrderCallback implements Action1 {

    final ParkPresenter presenter;

    OrderCallback(ParkPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object o) {
        this.handleResult((OrderBean) o);
    }

    public void handleResult(OrderBean orderBean) {
        presenter.getView2().showPaymentPrompt(orderBean.getOrderNo());
    }
}
