/*
 * Starts a third-party payment for an order string and reports status codes to a single
 * OnGetPaymentStatusListener. pay picks an AliPayment or WxPayment, hands it the shared mHandler,
 * and then, on a new background thread, asks it whether the provider app is usable before calling
 * its pay. Messages sent to mHandler are forwarded to the listener with what as the status and obj
 * as the result. The helper's own not-supported and not-installed outcomes are posted through
 * runOnUiThread. The listener must be set before pay, because no delivery path checks it for null.
 */
package com.hikvision.park.common.third.payment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.hikvision.park.common.third.payment.alipay.AliPayment;
import com.hikvision.park.common.third.payment.wxpay.WxPayment;
import com.hikvision.park.yuyao.R;

import org.apache.log4j.Logger;

/**
 * 支付帮助类
 *
 */

public class PaymentHelper {

    final Activity mActivity;
    final static Logger log = Logger.getLogger(PaymentHelper.class);
    OnGetPaymentStatusListener mOnGetPaymentStatusListener;

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that builds this
     * PaymentHelper, so relayed statuses arrive on that thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mOnGetPaymentStatusListener.getPaymentStatus(msg.what, msg.obj);
        }
    };

    Payment mPayment;

    public PaymentHelper(Activity activity) {
        mActivity = activity;
    }

    public void setOnGetPaymentStatusListener(OnGetPaymentStatusListener onGetPaymentStatusListener) {
        mOnGetPaymentStatusListener = onGetPaymentStatusListener;
    }

    /**
     * For any type other than ALIPAY or WXPAY, such as BALANCE, mPayment is not reassigned, and
     * the thread uses whatever it already held.
     */
    public void pay(final int paymentType, final String orderStr) {
        if (PaymentType.ALIPAY == paymentType) {
            mPayment = new AliPayment(mActivity, mHandler);
        } else if (PaymentType.WXPAY == paymentType) {
            mPayment = new WxPayment(mActivity, mHandler);
        }

        // isPaymentValid and the provider pay call run off the UI thread; only the two failure
        // outcomes are sent back to the UI thread.
        new Thread(new Runnable() {

            @Override
            public void run() {
                // 检查第三方app是否安装以及该app是否支持当前api
                int valid = mPayment.isPaymentValid();
                // Validity codes: 256 goes on to pay, 1024 reports status 16384 with the
                // not-supported text, and 768 reports status 4096. Any other code produces no
                // callback at all.
                if (256 == valid) { // 有效
                    mPayment.pay(orderStr);
                } else if (1024 == valid) { // 不支持
                    log.warn(mActivity.getString(R.string.wx_not_support));
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mOnGetPaymentStatusListener.getPaymentStatus(16384, mActivity.getString(R.string.wx_not_support));
                        }
                    });
                } else if (768 == valid) { // 未安装
                    log.warn("Payment app is not installed");
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Here payResult is the boxed int paymentType, for example 1 for
                            // ALIPAY, which PaymentSession casts back to Integer to name the
                            // missing app.
                            mOnGetPaymentStatusListener.getPaymentStatus(4096, paymentType);
                        }
                    });
                }

            }
        }).start();

    }


    /**
     * Status callback that PaymentSession implements; it switches on paymentStatus, and the
     * meaning of payResult depends on that code.
     */
    interface OnGetPaymentStatusListener {
        /**
         * 获取支付状态
         */
        void getPaymentStatus(int paymentStatus, Object payResult);
    }

    /**
     * Integer codes for the payment methods. pay only acts on ALIPAY and WXPAY, while
     * PaymentSession reports BALANCE as successful itself once the order is created.
     */
    public static class PaymentType {
        /**
         * 阿里支付
         */
        public static final int ALIPAY = 1;
        /**
         * 微信支付
         */
        public static final int WXPAY = 2;
        /**
         * 余额支付
         */
        public static final int BALANCE = 3;
    }
}
