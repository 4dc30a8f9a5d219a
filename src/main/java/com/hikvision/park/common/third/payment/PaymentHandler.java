/*
 * Turns payment result messages into calls on PaymentManager's callback. Only messages whose what
 * is 100 are read. For those, arg1 1 reports 12288 with no data, -1 reports 16384 with msg.obj as
 * data, and 3 reports 8192 with no data. Any other arg1 reports nothing.
 */
package com.hikvision.park.common.third.payment;

import android.os.Handler;
import android.os.Message;

class PaymentHandler extends Handler {

    final PaymentManager paymentManager;

    PaymentHandler(PaymentManager manager) {
        this.paymentManager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 100:
                // 支付结果
                if (1 == msg.arg1) {
                    // If no callback is set, the result is dropped silently.
                    if (null != paymentManager.callback) {
                        paymentManager.callback.onResult(12288, null);
                    }
                } else if (-1 == msg.arg1) {
                    // pay error
                    if (null != paymentManager.callback) {
                        paymentManager.callback.onResult(16384, msg.obj);
                    }
                } else if (3 == msg.arg1) {
                    if (null != paymentManager.callback) {
                        paymentManager.callback.onResult(8192, null);
                    }
                }
                break;
            default:
                break;
        }
    }
}
