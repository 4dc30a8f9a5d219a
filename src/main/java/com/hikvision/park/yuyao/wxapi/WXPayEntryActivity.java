/*
 * Receives the payment result that the WeChat SDK delivers to this activity, passes it to the rest
 * of the app as a broadcast, then closes. The first launch and every later intent both go through
 * wxApi.handleIntent, which calls back onReq or onResp on this object.
 */
package com.hikvision.park.yuyao.wxapi;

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
 * 微信支付回调
 */
public class WXPayEntryActivity extends Activity implements
        IWXAPIEventHandler {

    private static final Logger logger = Logger.getLogger(WXPayEntryActivity.class);

    private IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, "");
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent when the existing activity is
        // reused.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        logger.debug("onWXPayFinish, errCode = " + resp.errCode + ", errStr = "
                + resp.errStr);

        // Only payment responses are broadcast, carrying the SDK error code and text. Any other
        // response type just closes the activity.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Intent intent = new Intent();
            intent.setAction("com.hik.park.wx.pay.result");
            intent.putExtra("err_code", resp.errCode);
            intent.putExtra("err_str", resp.errStr);
            sendBroadcast(intent);
        }
        finish();
    }
}
