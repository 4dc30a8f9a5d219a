/*
 * Delivers order-state query results to OrderStateCheckDialog. Each result is cast to OrderState,
 * so any other type would throw.
 */
package com.hikvision.park.common.dialog;

import com.cloud.api.bean.OrderState;
import com.hikvision.common.logging.Log4J;

class OrderStateSubscriber extends rx.Subscriber {

    final OrderStateCheckDialog dialog;

    OrderStateSubscriber(OrderStateCheckDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        OrderStateCheckDialog.LOGGER.error(Log4J.getErrorInfoFromException(e));
        dialog.showError(e);
        // Dismissing after an error ends the check, and onDismiss then calls the dialog's
        // listener.
        dialog.dismiss();
    }

    @Override
    public void onNext(Object o) {
        handleOrderState((OrderState) o);
    }

    public void handleOrderState(OrderState orderState) {
        dialog.handleOrderState(orderState);
    }
}
