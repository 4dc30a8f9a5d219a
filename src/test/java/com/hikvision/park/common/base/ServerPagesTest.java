/*
 * Checks that the pages and shared links the three tests reach point at the base URL of the test
 * server the API uses. get fetches a URL and demands status 200. loadedPage checks a WebView's
 * last URL and its client's interception rule before fetching it. sharedLink taps WeChat in the
 * latest share dialog and pulls the URL from the share SDK's newest recorded request. The pages
 * are reached from settings, from the privacy policy screen started with a version extra, and from
 * a lot's detail share menu.
 */
package com.hikvision.park.common.base;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.hikvision.park.Host;
import com.hikvision.park.common.activity.NoteViewActivity;
import com.hikvision.park.detail.ParkingDetailActivity;
import com.hikvision.park.privacy.PrivacyPolicyActivity;
import com.hikvision.park.setting.SettingActivity;
import com.hikvision.park.yuyao.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.jiguang.share.android.api.JShareInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The web pages and shared links the app signs: all on the one server the API uses, and the WebViews load only from it. */
@RunWith(RobolectricTestRunner.class)
public class ServerPagesTest {

    @BeforeClass
    public static void server() throws Exception {
        Host.startServer();
    }

    /** The page the server answers for the URL (200 only: a wrong signature gets 403). */
    private static String get(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Fails the test on any status other than 200 before the body is read.
        assertEquals(200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            // Decoded as UTF-8 so the page's Chinese text matches the asserted strings.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The WebView loaded a page of the server, which answers it, and its client loads from there and nowhere else. */
    private static String loadedPage(WebView web) throws Exception {
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith(Host.server().baseUrl() + "v1/mobile/viewNotes?"));
        WebViewClient client = shadowOf(web).getWebViewClient();
        // A null from shouldInterceptRequest lets the WebView load the URL itself, so the server's
        // own URL passes through.
        assertNull(client.shouldInterceptRequest(web, url));
        // Any other host gets a non-null response, meaning the client answers it itself instead of
        // loading it.
        assertNotNull(client.shouldInterceptRequest(web, "http://www.service.example:8180/msp/v1/mobile/viewNotes"));
        return get(url);
    }

    /** Taps WeChat in the share dialog shown by the fragment and returns the link handed to the share SDK. */
    private static String sharedLink(Fragment fragment) {
        List<Fragment> shown = fragment.getChildFragmentManager().getFragments();
        // The share dialog is taken as the last child fragment, the one added most recently.
        DialogFragment dialog = (DialogFragment) shown.get(shown.size() - 1);
        dialog.getDialog().findViewById(R.id.wechat_tv).performClick();
        // The share stub records each request as a string; only the newest one, made by this tap,
        // is parsed.
        List<String> requests = JShareInterface.requests;
        // The link is the run of non-whitespace characters after url= in that request.
        Matcher url = Pattern.compile("url=(\\S+)").matcher(requests.get(requests.size() - 1));
        assertTrue(url.find());
        assertTrue(url.group(1), url.group(1).startsWith(Host.server().baseUrl()));
        return url.group(1);
    }

    @Test
    public void aboutOpensThePrivacyNoteAndSharesTheAppPage() throws Exception {
        Host host = Host.grantingAll();
        SettingActivity settings = host.start(SettingActivity.class, new Intent());
        settings.findViewById(R.id.about_btn).performClick();
        Host.idle(200);
        // The about fragment now fills the container; its recommend button opens the share dialog
        // that sharedLink reads.
        settings.findViewById(R.id.recommend_btn).performClick();
        Host.idle(200);
        Fragment about = settings.getSupportFragmentManager().findFragmentById(R.id.ui_container);
        // The shared app page is a server page that mentions the latest version.
        assertTrue(get(sharedLink(about)).contains("最新版本"));

        settings.findViewById(R.id.version_info_btn).performClick();
        Host.idle(200);
        settings.findViewById(R.id.privacy_policy_btn).performClick();
        Host.idle(200);
        // The privacy button only records an intent; the notes screen is started here from the
        // first intent settings issued.
        Activity note = host.start(NoteViewActivity.class, Host.startedBy(settings).get(0));
        assertTrue(loadedPage(note.findViewById(R.id.webview)).contains("隐私政策"));
    }

    @Test
    public void privacyPolicyAtStartLoadsFromTheServer() throws Exception {
        Activity privacy = Host.grantingAll().start(PrivacyPolicyActivity.class,
                new Intent().putExtra("version", 1));

        assertTrue(loadedPage(privacy.findViewById(R.id.webview)).contains("隐私政策"));
    }

    @Test
    public void parkingLotIsSharedAsItsPageOnTheServer() throws Exception {
        Activity detail = Host.grantingAll().start(ParkingDetailActivity.class,
                new Intent().putExtra("park_id", 1));
        Host.idle(500);
        // The share menu is used only after the 500 ms idle above, so the detail has loaded first.
        shadowOf(detail).clickMenuItem(R.id.share);
        Host.idle(200);

        // The share dialog is a child of the detail fragment, so sharedLink gets the fragment
        // rather than the activity.
        Fragment fragment = ((ParkingDetailActivity) detail).getSupportFragmentManager().findFragmentById(R.id.ui_container);
        assertTrue(get(sharedLink(fragment)).contains("阳明广场停车场"));
    }
}
