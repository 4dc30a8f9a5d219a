/*
 * Opens the parking notice of a robot garage the way a user reaches it: the scanner test's helpers
 * open a scanner and scan the garage code, and the notice menu starts the notes screen. The test
 * checks the title and that the WebView loaded the server's notes URL for note type 7 and park 4.
 * It also checks that the page behind that URL names the garage and its parking instruction.
 */
package com.hikvision.park.common.activity;

import android.webkit.WebView;

import com.hikvision.park.Host;
import com.hikvision.park.privacy.PrivacyPolicyTest;
import com.hikvision.park.qrcode.ScanQRCodeActivity;
import com.hikvision.park.qrcode.ScanQRCodeTest;
import com.hikvision.park.yuyao.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A notes page as a screen opens it: the AGV garage's parking notice, from the parking confirmation after a scan. */
@RunWith(RobolectricTestRunner.class)
public class NoteViewTest {

    @BeforeClass
    public static void server() throws Exception {
        Host.startServer();
    }

    @Test
    public void parkingNoticeOfTheScannedGarageShowsItsSignedNotesPage() throws Exception {
        Host host = Host.grantingAll();
        ScanQRCodeActivity scanner = ScanQRCodeTest.openScanner(host, "13900000521");
        ScanQRCodeTest.scan(scanner, "MSP-AGV-4");
        shadowOf(scanner).clickMenuItem(R.id.parking_notice);
        NoteViewActivity note = (NoteViewActivity) host.followUntil(NoteViewActivity.class, 3000);

        assertEquals("停车须知", ((android.widget.TextView) note.findViewById(R.id.title)).getText().toString());
        String url = shadowOf((WebView) note.findViewById(R.id.webview)).getLastLoadedUrl();
        // The trailing ampersand requires more query parameters after the park id, which carry the
        // signature the page needs.
        assertTrue(url, url.startsWith(Host.server().baseUrl() + "v1/mobile/viewNotes?noteType=7&parkId=4&"));
        // Fetches the same URL again through the privacy test's helper, so the server must accept
        // the signed query exactly as the screen built it.
        String page = PrivacyPolicyTest.page(url);
        assertTrue(page, page.contains("<h1>舜江智能立体车库 停车须知</h1>"));
        assertTrue(page.contains("请将车辆停入指定位置，熄火拉好手刹，人员离开车辆后再确认停车。"));
    }
}
