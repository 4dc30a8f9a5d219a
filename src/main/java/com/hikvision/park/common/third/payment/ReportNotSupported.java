/*
 * Reports code 16384, the same code PaymentHandler uses for pay errors, with the localised
 * not-supported text as data.
 */
package com.hikvision.park.common.third.payment;

import com.hikvision.park.yuyao.R;

class ReportNotSupported implements Runnable {

    final PaymentTask task;

    ReportNotSupported(PaymentTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.manager.callback.onResult(16384, task.manager.activity.getString(R.string.wx_not_support));
    }

}
