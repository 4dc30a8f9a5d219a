/*
 * Pays an Alipay order through the SDK's PayTask and reports the outcome to the caller's Handler.
 * The message has what 100, a result code in arg1 and the raw status string in obj. getSupportCode
 * returns 256 when the wallet package named there is installed and 768 otherwise, the same pair of
 * values WxPayment uses.
 */
package com.hikvision.park.common.third.payment.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.hikvision.common.util.AppUtils;
import com.hikvision.park.common.third.payment.PaymentChannel;

import java.util.Map;

public class AlipayPayment implements PaymentChannel {

    private Activity activity;

    private PayTask payTask;

    private Handler handler;

    public AlipayPayment(Activity activity, Handler handler) {
        this.activity = activity;
        this.payTask = new PayTask(activity);
        this.handler = handler;
    }

    @Override
    public int getSupportCode() {
        if (AppUtils.isAppInstalled(activity, "com.eg.android.AlipayGphone")) {
            return 256;
        } else {
            return 768;
        }
    }

    @Override
    public void pay(String orderStr) {
        // payV2 returns the result map directly, so pay blocks until the payment flow ends and
        // only then sends the message.
        Map<String, String> result = payTask.payV2(orderStr, true);

        AlipayResult payResult = new AlipayResult(result);
        payResult.parse();

        String resultInfo = payResult.getResultStatus();
        // Status "9000" gives 1, "8000" gives 2, "6001" gives 3, and anything else gives -1,
        // including a null status, because TextUtils.equals accepts nulls.
        int resultCode;
        // 判断支付结果
        if (TextUtils.equals(resultInfo, "9000")) {
            resultCode = 1;
        } else {
            if (TextUtils.equals(resultInfo, "8000")) {
                resultCode = 2;
            } else if (TextUtils.equals(resultInfo, "6001")) {
                resultCode = 3;
            } else {
                resultCode = -1;
            }
        }
        Message message = new Message();
        message.what = 100;
        message.arg1 = resultCode;
        message.obj = resultInfo;
        handler.sendMessage(message);
    }
}
