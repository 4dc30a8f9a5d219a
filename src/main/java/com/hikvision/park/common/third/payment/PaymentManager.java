/*
 * pay picks a channel by pay type, then runs a PaymentTask on a new thread that checks support and
 * pays. The task, the handler and the report runnables read the channel, callback and activity
 * from this object. The handler passed to each channel is bound to the looper of the thread that
 * constructs this manager.
 */
package com.hikvision.park.common.third.payment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;

import com.hikvision.park.common.third.payment.alipay.AlipayPayment;
import com.hikvision.park.common.third.payment.wxpay.WxPayment;

import org.apache.log4j.Logger;

public class PaymentManager {

    interface PaymentCallback {
        void onResult(int resultCode, Object data);
    }

    static final Logger logger = Logger.getLogger(PaymentManager.class);
    final Activity activity;
    PaymentCallback callback;
    PaymentChannel channel;

    @SuppressLint("HandlerLeak")
    private Handler handler = new PaymentHandler(this);

    public PaymentManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * Set this before calling pay, because the not-installed and not-supported reports call it
     * without a null check.
     */
    public void setCallback(PaymentCallback callback) {
        this.callback = callback;
    }

    /**
     * A pay type other than 1 or 2 keeps the channel from the previous call, or null on the first
     * call.
     */
    public void pay(int payType, final String orderString) {
        // 1-支付宝, 2-微信
        if (1 == payType) {
            channel = new AlipayPayment(activity, handler);
        } else if (2 == payType) {
            channel = new WxPayment(activity, handler);
        }
        PaymentTask paymentTask = new PaymentTask(this, orderString, payType);
        new Thread(paymentTask).start();
    }

}
