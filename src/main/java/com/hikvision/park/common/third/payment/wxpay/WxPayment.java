/*
 * Starts a WeChat payment from a JSON order and reports the result to the caller's Handler in the
 * same message shape as AlipayPayment: what 100, a result code in arg1 and a description in obj.
 * The constructor registers PaymentResultReceiver for the action "com.hik.park.wx.pay.result", and
 * pay hands a PayReq to the SDK. The outcome arrives later as that broadcast, which the receiver
 * turns into a message before unregistering itself. Registration happens once per instance and is
 * removed after one result or one unparseable order, so each instance serves one payment.
 */
package com.hikvision.park.common.third.payment.wxpay;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.cloud.api.bean.WxPayReq;
import com.google.gson.Gson;
import com.hikvision.park.common.third.payment.PaymentChannel;
import com.hikvision.park.yuyao.R;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.apache.log4j.Logger;

public class WxPayment implements PaymentChannel {

    private static final Logger logger = Logger.getLogger(WxPayment.class);

    private Handler handler;

    private final IWXAPI api;

    private final Activity activity;

    /**
     * Registered in the constructor and unregistered by whichever path ends the payment.
     */
    private PaymentResultReceiver receiver;

    public WxPayment(Activity activity, Handler handler) {
        this.handler = handler;
        this.activity = activity;
        api = WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID");
        IntentFilter filter = new IntentFilter("com.hik.park.wx.pay.result");
        receiver = new PaymentResultReceiver();
        activity.registerReceiver(receiver, filter);
    }

    @Override
    public int getSupportCode() {
        // Returns 256 when the app is installed and its API level reaches PAY_SUPPORTED_SDK_INT.
        // It returns 768 when the app is not installed, and 1024 when it is installed but below
        // that level.
        int code = 256;
        if (!api.isWXAppInstalled()) {
            code = 768;
        } else if (api.getWXAppSupportAPI() < com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT) {
            code = 1024;
        }
        return code;
    }

    @Override
    public void pay(String orderParams) {
        logger.debug("get server pay params:" + orderParams);
        // Gson returns null for null or empty input, which leads to the else branch below.
        WxPayReq cloudReq = new Gson()
                .fromJson(orderParams, WxPayReq.class);
        if (cloudReq != null) {
            PayReq request = new PayReq();
            request.appId = cloudReq.getAppid();
            request.partnerId = cloudReq.getPartnerid();
            request.prepayId = cloudReq.getPrepayid();
            request.nonceStr = cloudReq.getNoncestr();
            request.timeStamp = cloudReq.getTimestamp();
            request.packageValue = cloudReq.getPackageStr();
            request.sign = cloudReq.getSign();
            // No message is sent here; the result comes back later through PaymentResultReceiver.
            api.sendReq(request);
        } else {
            logger.error("WxPay Req is null");
            Message message = Message.obtain();
            message.what = 100;
            message.arg1 = -1;
            message.obj = activity.getString(R.string.wxpay_req_param_exception);
            handler.sendMessage(message);
            // The receiver is removed here because no request was sent, so no result broadcast is
            // expected.
            activity.unregisterReceiver(receiver);
        }
    }

    /**
     * 接收支付结果广播
     */
    public class PaymentResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing err_code reads as -1. The mapping is 0 to 1, -2 to 3 and everything else
            // to -1, the same codes AlipayPayment sends.
            int protocalCode = intent.getIntExtra("err_code", -1);
            String resultDesc = intent.getStringExtra("err_str");
            logger.info("wx pay err code : " + protocalCode + ", err str : " + resultDesc);
            int resultCode;
            switch (protocalCode) {
                case 0:
                    resultCode = 1;
                    break;
                case -2:
                    resultCode = 3;
                    break;
                case -1:
                default:
                    resultCode = -1;
                    break;
            }
            logger.warn("WxPay receive result : " + resultCode);
            Message message = Message.obtain();
            message.what = 100;
            message.arg1 = resultCode;
            // Falls back to the numeric code as text when err_str is null or empty, for example
            // "-2".
            message.obj = TextUtils.isEmpty(resultDesc) ? String.valueOf(protocalCode) : resultDesc;
            handler.sendMessage(message);
            context.unregisterReceiver(receiver);
        }
    }
}
