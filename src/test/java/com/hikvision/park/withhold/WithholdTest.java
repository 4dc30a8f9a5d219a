/*
 * Drives the main screen to its third tab with the server's ICBCEnable config switched on, taps
 * the withholding entry, and checks that the activity it opens loads a signing URL on the test
 * server whose body holds the expected title. The config change is undone in a finally block, so
 * later tests see the earlier value.
 */
package com.hikvision.park.withhold;

import android.app.Activity;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.webkit.WebView;

import com.hikvision.park.Host;
import com.hikvision.park.main.MainActivity;
import com.hikvision.park.yuyao.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URL;

import static com.hikvision.park.common.third.payment.PaySteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Withholding: where the server enables ICBC, the mine tab's entry opens the bank's signing page. */
@RunWith(RobolectricTestRunner.class)
public class WithholdTest {

    @BeforeClass
    public static void server() throws Exception {
        Host.startServer();
    }

    @Test
    public void theEntryOpensTheSigningPage() throws Exception {
        // The returned value is the one replaced, kept so the finally block can put it back.
        int earlier = Host.server().setAppConfig("ICBCEnable", 1);
        try {
            Host host = Host.grantingAll();
            MainActivity main = main(host, "13900001341");
            ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(2);
            Host.idle(500);
            View entry = main.findViewById(R.id.navigation_withhold_tv_btn);
            assertEquals(View.VISIBLE, entry.getVisibility());
            tap(entry, 1000);
            Activity page = host.followUntil(WithholdActivity.class, 3000);
            String url = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
            assertTrue(url, url.startsWith(Host.server().baseUrl() + "v1/mobile/icbcWithhold?userId="));
            // Only the URL is recorded on the WebView shadow, so the page is fetched from the test
            // server to check its content.
            String html = new String(new URL(url).openStream().readAllBytes(), "UTF-8");
            assertTrue(html.contains("工商银行代扣签约"));
        } finally {
            Host.server().setAppConfig("ICBCEnable", earlier);
        }
    }
}
