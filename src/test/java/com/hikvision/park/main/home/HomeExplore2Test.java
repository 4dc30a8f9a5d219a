package com.hikvision.park.main.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.hikvision.park.Host;
import com.hikvision.park.common.activity.NoteViewActivity;
import com.hikvision.park.common.dialog.AppUpdateDialog;
import com.hikvision.park.guide.GuideActivity;
import com.hikvision.park.main.MainActivity;
import com.hikvision.park.privacy.PrivacyPolicyActivity;
import com.hikvision.park.qrcode.ScanQRCodeActivity;
import com.hikvision.park.splash.SplashActivity;
import com.hikvision.park.yuyao.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeExplore2Test {
    @BeforeClass
    public static void server() throws Exception {
        Host.startServer();
    }

    @Test
    public void scan() throws Exception {
        Host host = Host.grantingAll();
        host.login("13900000511", "abc12345");
        host.start(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        MainActivity main = (MainActivity) host.followUntil(MainActivity.class, 20000);
        shadowOf(main).clickMenuItem(R.id.scan_qrcode);
        Activity scan = host.followUntil(ScanQRCodeActivity.class, 3000);
        System.out.println("SCAN1 " + scan + " " + Host.texts(scan.getWindow().getDecorView()));
        CheckBox flash = scan.findViewById(R.id.flash_state_chk);
        flash.performClick();
        Host.idle(100);
        System.out.println("SCAN flash " + flash.getText());
        ZXingView z = scan.findViewById(R.id.zxingview);
        z.showImage(QRCodeEncoder.syncEncodeQRCode("MSP-AGV-4", 300));
        Host.idle(1500);
        System.out.println("SCAN2 " + scan.isFinishing() + " toast " + ShadowToast.getTextOfLatestToast() + " " + Host.texts(scan.getWindow().getDecorView()));
    }

    @Test
    public void firstStart() throws Exception {
        Host host = Host.grantingAll();
        host.start(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        Activity guide = host.followUntil(GuideActivity.class, 20000);
        System.out.println("GUIDE " + guide + " " + Host.texts(guide.getWindow().getDecorView()));
        Activity privacy = host.followUntil(PrivacyPolicyActivity.class, 3000);
        System.out.println("PRIV " + privacy + " " + Host.texts(privacy.getWindow().getDecorView()));
        WebView wv = privacy.findViewById(R.id.webview);
        System.out.println("PRIV url " + shadowOf(wv).getLastLoadedUrl());
        privacy.findViewById(R.id.not_agree_btn).performClick();
        Host.idle(300);
        for (Fragment f : ((PrivacyPolicyActivity) privacy).getSupportFragmentManager().getFragments()) {
            System.out.println("PRIV frag " + f + " kids " + f.getChildFragmentManager().getFragments());
        }
        Intent note = new Intent(RuntimeEnvironment.getApplication(), NoteViewActivity.class);
        note.putExtra("note_type", 1);
        note.putExtra("park_id", 1);
        Activity nv = host.start(NoteViewActivity.class, note);
        System.out.println("NOTE " + Host.texts(nv.getWindow().getDecorView()) + " " + shadowOf((WebView) nv.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void update() throws Exception {
        Host.server().setLatestVersion("2", "2.0", 0);
        try {
            Host host = Host.grantingAll();
            SplashActivity splash = host.start(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
            AppUpdateDialog d = null;
            for (int i = 0; i < 100 && d == null; i++) {
                Host.idle(100);
                for (Fragment f : splash.getSupportFragmentManager().getFragments()) {
                    if (f instanceof AppUpdateDialog) d = (AppUpdateDialog) f;
                }
            }
            System.out.println("UPD " + d + " " + Host.texts(d.getDialog().getWindow().getDecorView()));
            d.getDialog().findViewById(R.id.positive_btn).performClick();
            Host.idle(300);
            Intent svc = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            System.out.println("UPD svc " + svc + " " + svc.getExtras());
            System.out.println("UPD started " + Host.startedBy(splash) + " finishing " + splash.isFinishing());
            org.robolectric.android.controller.ServiceController<com.hikvision.park.upgrade.UpgradeService> sc =
                    org.robolectric.Robolectric.buildService(com.hikvision.park.upgrade.UpgradeService.class, svc).create().startCommand(0, 1);
            android.app.DownloadManager dm = (android.app.DownloadManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.DOWNLOAD_SERVICE);
            long id = (Long) com.hikvision.common.util.SPUtils.get(RuntimeEnvironment.getApplication(), "DOWNLOAD_ID", 0L);
            System.out.println("UPD dl " + id + " " + shadowOf(dm).getRequest(id) + " count " + shadowOf(dm).getRequestCount());
            System.out.println("UPD dl uri " + shadowOf(shadowOf(dm).getRequest(id)).getUri());
        } finally {
            Host.server().setLatestVersion("1", "1.0", 0);
        }
    }
}
