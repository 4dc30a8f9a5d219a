/*
 * Delayed task that dismisses OrderStateCheckDialog after a success in modes other than 2 and 4.
 */
package com.hikvision.park.common.dialog;

class OrderStateDismissRunnable implements Runnable {

    final OrderStateCheckDialog dialog;

    OrderStateDismissRunnable(OrderStateCheckDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
    }
}
