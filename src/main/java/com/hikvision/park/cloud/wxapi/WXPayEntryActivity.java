/*
 * Receives payment results from the WeChat open SDK and rebroadcasts them inside the app as an
 * Intent with action com.hik.park.wx.pay.result that carries err_code and err_str, then finishes.
 * Both onCreate and onNewIntent pass the incoming intent to handleIntent, which calls back onReq
 * or onResp.
 */
package com.hikvision.park.cloud.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.apache.log4j.Logger;

/**
 * 微信支付回调，发送广播处理微信支付结果。
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final Logger logger = Logger.getLogger(WXPayEntryActivity.class);

    private IWXAPI mWXApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWXApi = WXAPIFactory.createWXAPI(this, "");
        mWXApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest delivery.
        setIntent(intent);
        mWXApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseReq) {
        logger.debug("onWXPayFinish, errCode = " + baseReq.errCode + ", errStr = " + baseReq.errStr);
        // Only pay responses are broadcast; responses of other types are only logged.
        if (baseReq.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Intent intent = new Intent();
            intent.setAction("com.hik.park.wx.pay.result");
            intent.putExtra("err_code", baseReq.errCode);
            intent.putExtra("err_str", baseReq.errStr);
            sendBroadcast(intent);
        }
        // The activity finishes after every response, whether or not it broadcast one.
        finish();
    }
}
