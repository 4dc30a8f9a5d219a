/*
 * Registers the app id with the WeChat open SDK each time this receiver gets a broadcast, ignoring
 * the intent's contents; the API object is created with a null id, so the id comes only from
 * registerApp.
 */
package com.hikvision.park.common.third.payment.wxpay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.apache.log4j.Logger;

public class WXAppRegister extends BroadcastReceiver {

    private static final Logger logger = org.apache.log4j.Logger.getLogger(WXAppRegister.class);

    @Override
    public void onReceive(Context context, Intent intent) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        logger.info("wx app register");
        api.registerApp("YOUR_WX_APP_ID");
    }
}
