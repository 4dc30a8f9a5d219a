package com.hikvision.park.setting.about;

import android.content.Intent;
import android.webkit.WebView;

import com.hikvision.park.Host;
import com.hikvision.park.common.activity.NoteViewActivity;
import com.hikvision.park.main.MainActivity;
import com.hikvision.park.setting.SettingActivity;
import com.hikvision.park.yuyao.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;
import java.util.List;

import static com.hikvision.park.Host.mineTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @BeforeClass
    public static void server() throws Exception {
        Host.startServer();
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheServiceTermsAndPrivacyNotes() throws Exception {
        Host host = Host.grantingAll();
        MainActivity main = host.startAtMain();
        mineTab(main);
        main.findViewById(R.id.navigation_setting_tv_btn).performClick();
        SettingActivity setting = (SettingActivity) host.followUntil(SettingActivity.class, 5000);
        setting.findViewById(R.id.about_btn).performClick();
        Host.idle(300);
        setting.findViewById(R.id.version_info_btn).performClick();
        Host.idle(300);

        List<String> texts = Host.texts(setting.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("余姚停车 V1.0"));
        // The expected year comes from the current clock, so the text follows the date the test
        // runs on.
        assertTrue(texts.toString(), texts.contains("Copyright © " + Calendar.getInstance().get(Calendar.YEAR) + " All Rights Reserved."));

        setting.findViewById(R.id.service_term_btn).performClick();
        // The service terms use note type 98 and the privacy policy 99. Each call consumes the
        // intent started by the click just before it.
        assertNote(host, setting, 98, "服务条款");
        setting.findViewById(R.id.privacy_policy_btn).performClick();
        assertNote(host, setting, 99, "隐私政策");
    }

    /** The note screen opens with its title and loads a page the server answers (signed as it checks). */
    private static void assertNote(Host host, SettingActivity setting, int type, String title) throws Exception {
        Intent started = shadowOf(setting).getNextStartedActivity();
        assertEquals(type, started.getIntExtra("note_type", 0));
        NoteViewActivity note = host.start(NoteViewActivity.class, started);
        assertTrue(Host.texts(note.getWindow().getDecorView()).contains(title));
        String url = shadowOf((WebView) note.findViewById(R.id.webview)).getLastLoadedUrl();
        // Only the start of the URL is fixed: the server's base address, the notes path and the
        // type. The rest of the query is left to the server check below.
        assertTrue(url, url.startsWith(Host.server().baseUrl() + "v1/mobile/viewNotes?noteType=" + type));
        // A real HTTP request to the test server. A 200 answer shows that the server accepts the
        // URL the app built.
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, page.getResponseCode());
        page.disconnect();
    }
}
