/*
 * Starts the WeChat pay entry activity with a built intent and reads Robolectric's record of sent
 * broadcasts. A signed pay response must be forwarded with its error code and text, and the
 * activity must finish. An intent with none of the SDK's message extras must send nothing and
 * leave the activity open.
 */
package com.hikvision.park.yuyao.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.hikvision.park.Host;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** WeChat's answer to a payment reaches the entry screen, which broadcasts it to the payment engine and closes. */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        Host.startServer();
    }

    /** The intent WeChat sends back, signed as its SDK checks it. */
    private static Intent payAnswer(int errCode, String errStr) {
        // The response fields are copied into a bundle, which becomes the intent's extras
        // alongside the message fields added below.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.errStr = errStr;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=YOUR_WX_APP_ID";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class);
        intent.putExtras(extras);
        // The command type comes from the response object, so it always matches the kind of answer
        // in the extras.
        intent.putExtra("_wxapi_command_type", resp.getType());
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        intent.putExtra("_mmessage_content", content);
        intent.putExtra("_mmessage_sdkVersion", Build.SDK_INT);
        intent.putExtra("_mmessage_appPackage", "com.tencent.mm");
        // The checksum is computed from the same content, SDK version and package passed just
        // above, so changing any one of them without the others makes the intent fail the check.
        intent.putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, Build.SDK_INT, "com.tencent.mm"));
        return intent;
    }

    @Test
    public void broadcastsThePayResultAndCloses() {
        // The code and text only need to come back unchanged in the broadcast.
        Activity entry = Host.grantingAll().start(WXPayEntryActivity.class, payAnswer(-2, "用户取消"));
        assertTrue(entry.isFinishing());
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The newest broadcast is the one the entry screen sent for this answer.
        Intent result = sent.get(sent.size() - 1);
        assertEquals("com.hik.park.wx.pay.result", result.getAction());
        assertEquals(-2, result.getIntExtra("err_code", 0));
        assertEquals("用户取消", result.getStringExtra("err_str"));
    }

    @Test
    public void anIntentNotFromWeChatIsNotPassedOn() {
        Activity entry = Host.grantingAll().start(WXPayEntryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class));
        // A plain intent without the message extras produces no broadcast, and the screen stays
        // open instead of finishing.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());
        assertFalse(entry.isFinishing());
    }
}
