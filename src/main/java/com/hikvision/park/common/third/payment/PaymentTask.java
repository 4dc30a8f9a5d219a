/*
 * Runs on a background thread, checks the chosen channel's support code and acts on it.
 */
package com.hikvision.park.common.third.payment;

import com.hikvision.park.yuyao.R;

class PaymentTask implements Runnable {

    final PaymentManager manager;
    final String payload;
    final int payType;

    PaymentTask(PaymentManager manager, String payOrderString, int payType) {
        this.manager = manager;
        this.payload = payOrderString;
        this.payType = payType;
    }

    @Override
    public void run() {
        // Code 256 pays on this thread, while 1024 and 768 are reported through the callback on
        // the UI thread. Any other code reports nothing.
        int resultCode = manager.channel.getSupportCode();
        if (256 == resultCode) {
            // 支持支付
            manager.channel.pay(payload);
        } else if (1024 == resultCode) {
            // 不支持支付
            manager.logger.warn(manager.activity.getString(R.string.wx_not_support));
            manager.activity.runOnUiThread(new ReportNotSupported(this));
        } else if (768 == resultCode) {
            // 支付应用未安装
            manager.logger.warn("Payment app is not installed");
            manager.activity.runOnUiThread(new ReportNotInstalled(this));
        }
    }
}
