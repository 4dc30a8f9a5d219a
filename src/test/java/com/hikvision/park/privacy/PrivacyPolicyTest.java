package com.hikvision.park.privacy;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.webkit.WebView;

import com.hikvision.common.util.SPUtils;
import com.hikvision.park.Host;
import com.hikvision.park.splash.SplashActivity;
import com.hikvision.park.yuyao.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The privacy policy the splash pushes while its version is new: the signed page, disagree explains, agree stores. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyTest {

    @BeforeClass
    public static void server() throws Exception {
        Host.startServer();
    }

    /** The page a WebView would show for the URL: the server's answer. */
    public static String page(String url) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, http.getResponseCode());
        return new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    public void firstStartShowsTheSignedPolicyAndAgreeingStoresItsVersion() throws Exception {
        Host host = Host.grantingAll();
        // The splash leaves a second after the update check; the config (with the policy version) must be in by then,
        // so its first, slow load in this fresh process is done beforehand.
        Host.call(Host.api().getAppConfig());
        host.start(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        PrivacyPolicyActivity privacy = (PrivacyPolicyActivity) host.followUntil(PrivacyPolicyActivity.class, 20000);

        assertEquals(Arrays.asList("隐私政策", "不同意", "同意"), Host.texts(privacy.getWindow().getDecorView()));
        WebView web = privacy.findViewById(R.id.webview);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith(Host.server().baseUrl()
                + "v1/mobile/viewNotes?noteType=99&parkId=0&appId=com.hikvision.park.yuyao&sr="));
        assertTrue(page(url).contains("我们仅为提供停车服务而收集您的手机号、车牌和位置信息，不会向第三方出售。"));

        privacy.onBackPressed();
        privacy.findViewById(R.id.not_agree_btn).performClick();
        Host.idle(200);
        Fragment policy = privacy.getSupportFragmentManager().findFragmentById(R.id.ui_container);
        Fragment tip = policy.getChildFragmentManager().getFragments().get(0);
        assertEquals(Arrays.asList("温馨提示", "您需要同意隐私政策才能继续使用余姚停车", "我知道了"), Host.texts(tip.getView()));
        assertFalse(privacy.isFinishing());

        privacy.findViewById(R.id.agree_btn).performClick();
        assertEquals(1, SPUtils.get(privacy, "PRIVACY_POLICY_VERSION", 0));
        assertTrue(privacy.isFinishing());
    }
}
