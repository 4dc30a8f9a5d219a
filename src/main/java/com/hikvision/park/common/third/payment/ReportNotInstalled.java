/*
 * Reports code 4096 to the callback on the UI thread, with the pay type as data.
 */
package com.hikvision.park.common.third.payment;

class ReportNotInstalled implements Runnable {

    final PaymentTask task;

    ReportNotInstalled(PaymentTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.manager.callback.onResult(4096, task.payType);
    }

}
