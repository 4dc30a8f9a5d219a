/*
 * Sets the server's latest version, then walks the splash through the update prompt. Accepting
 * starts UpgradeService and goes on to the main screen, while declining a forced update closes the
 * app. A disabled system download manager is explained, with a way to its settings. The first test
 * then runs UpgradeService three times against Robolectric's DownloadManager: the first run queues
 * one request, a run while it is running queues nothing more, and a run after it succeeds opens
 * the installer. LegacyStorageRequest lets that request target the app's upgrade folder.
 */
package com.hikvision.park.upgrade;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.View;

import com.hikvision.common.util.SPUtils;
import com.hikvision.park.Host;
import com.hikvision.park.common.dialog.AppUpdateDialog;
import com.hikvision.park.common.storage.StoragePaths;
import com.hikvision.park.main.MainActivity;
import com.hikvision.park.splash.SplashActivity;
import com.hikvision.park.yuyao.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The update prompt the splash shows when the server has a newer version, and UpgradeService's download and install. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {

    @BeforeClass
    public static void server() throws Exception {
        Host.startServer();
    }

    @After
    public void latestIsThisVersionAgain() {
        // The server lives for the whole class and the update tests raise its version, so this
        // puts back 1.0 after each test to keep later tests free of a prompt.
        Host.server().setLatestVersion("1", "1.0", 0);
    }

    /** A device has the system download manager, enabled or not. */
    private static void downloadManager(int enabledState) {
        PackageInfo downloads = new PackageInfo();
        downloads.packageName = "com.android.providers.downloads";
        PackageManager packages = RuntimeEnvironment.getApplication().getPackageManager();
        // The package must be installed in the shadow PackageManager before its enabled state can
        // be set; the disabled case below shows that the app reads this state.
        shadowOf(packages).installPackage(downloads);
        packages.setApplicationEnabledSetting(downloads.packageName, enabledState, 0);
    }

    private static AppUpdateDialog updatePrompt(SplashActivity splash) {
        // Polls up to 100 rounds of 100 ms, since the prompt only appears after the version check
        // answers; the first AppUpdateDialog among the splash's fragments is returned.
        for (int i = 0; i < 100; i++) {
            Host.idle(100);
            for (Fragment f : splash.getSupportFragmentManager().getFragments()) {
                if (f instanceof AppUpdateDialog) {
                    return (AppUpdateDialog) f;
                }
            }
        }
        throw new AssertionError("no update prompt");
    }

    private static List<String> screens(SplashActivity splash) {
        List<String> out = new ArrayList<>();
        // Collects the class names of the activities the splash started, in the order
        // Host.startedBy gives them.
        for (Intent intent : Host.startedBy(splash)) {
            out.add(intent.getComponent().getClassName());
        }
        return out;
    }

    private static void runService(Intent intent) {
        // Each call builds a new service and delivers one start command with the same intent, like
        // a repeated startService.
        Robolectric.buildService(UpgradeService.class, intent).create().startCommand(0, 1);
    }

    /**
     * A device gives this app (target API 28) the legacy shared storage, where a download may go to any public folder;
     * Robolectric's request applies the API 29 rule (standard folders only) to every app.
     */
    @Implements(DownloadManager.Request.class)
    public static class LegacyStorageRequest extends ShadowDownloadManager.ShadowRequest {
        @RealObject
        DownloadManager.Request request;

        @Implementation
        @Override
        protected DownloadManager.Request setDestinationInExternalPublicDir(String dirType, String subPath) {
            // Resolves the public folder of the given type, creates it if missing, and sets the
            // destination from it and the subpath, without the parent shadow's folder check.
            File dir = Environment.getExternalStoragePublicDirectory(dirType);
            dir.mkdirs();
            setDestinationFromBase(dir, subPath);
            // Returns the real request so builder-style chaining on it keeps working.
            return request;
        }
    }

    @Test
    @Config(shadows = LegacyStorageRequest.class)
    public void updateIsDownloadedThroughTheDownloadManagerThenInstalled() throws Exception {
        // Latest version name 2.0 makes the splash offer an update.
        Host.server().setLatestVersion("2", "2.0", 0);
        downloadManager(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT);
        // On a device the public folders lie in the external storage root, which the app took as its SD card.
        ShadowEnvironment.setExternalStoragePublicDirectory(new File(StoragePaths.ROOT_DIR).getParentFile().toPath());
        Application app = RuntimeEnvironment.getApplication();
        SplashActivity splash = Host.grantingAll().start(SplashActivity.class, new Intent(Intent.ACTION_MAIN));

        View prompt = updatePrompt(splash).getDialog().getWindow().getDecorView();
        // The prompt shows its title with the version, the notes, then the later and update
        // buttons.
        assertEquals(Arrays.asList("发现新版本 V2.0", "首个版本", "以后再说", "立即更新"), Host.texts(prompt));
        prompt.findViewById(R.id.positive_btn).performClick();
        Host.idle(300);
        // The service start is queued on the splash, which then finishes and opens the main
        // screen.
        Intent upgrade = shadowOf(splash).getNextStartedService();
        assertEquals(UpgradeService.class.getName(), upgrade.getComponent().getClassName());
        String url = Host.server().baseUrl() + "v1/mobile/downloadApp";
        assertEquals(url, upgrade.getStringExtra("download_url"));
        // The package name is built from the app name and the new version name.
        assertEquals("余姚停车_2.0.apk", upgrade.getStringExtra("apk_name"));
        assertTrue(splash.isFinishing());
        assertTrue(screens(splash).contains(MainActivity.class.getName()));

        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // A device's download ids start at 1 (the app takes 0 for none); Robolectric's start at 0, taken here.
        downloads.enqueue(new DownloadManager.Request(Uri.parse(Host.server().baseUrl())));
        // The service's own request comes after the one just enqueued, so its id is not 0, the
        // app's value for none.
        runService(upgrade);
        // The service saves the id of the request it queued; the request is then looked up by that
        // id.
        long id = (Long) SPUtils.get(app, "DOWNLOAD_ID", 0L);
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(downloads).getRequest(id));
        assertEquals(url, request.getUri().toString());
        assertEquals("余姚停车更新", request.getTitle().toString());
        File apk = new File(StoragePaths.UPGRADE_DIR, "余姚停车_2.0.apk");
        // Both paths are made canonical, so any difference in how the two paths are written
        // (relative parts, links) does not fail the comparison.
        assertEquals(apk.getCanonicalFile(), new File(request.getDestination().getPath()).getCanonicalFile());

        // Asked again while the download runs: nothing more is queued.
        request.setStatus(DownloadManager.STATUS_RUNNING);
        // The status is set on the shadow of the service's own request before the second run.
        runService(upgrade);
        // Two requests: the one enqueued by the test and the service's single one.
        assertEquals(2, shadowOf(downloads).getRequestCount());
        assertNull(shadowOf(app).getNextStartedActivity());

        // The download manager fetches the package; the next request installs it, its MD5 matching the server's.
        apk.getParentFile().mkdirs();
        // The package bytes come from the server's download URL, so the file's MD5 can match what
        // the server reports.
        try (InputStream in = new URL(url).openStream()) {
            Files.write(apk.toPath(), in.readAllBytes());
        }
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        runService(upgrade);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The installer gets a file URI of the package path with the package-archive MIME type.
        assertEquals("file://" + apk.getPath(), install.getData().toString());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Succeeding still queues nothing new; the count stays at two.
        assertEquals(2, shadowOf(downloads).getRequestCount());
    }

    @Test
    public void forcedUpdateDeclinedClosesTheApp() throws Exception {
        Host.server().setLatestVersion("2", "2.0", 1);
        downloadManager(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT);
        SplashActivity splash = Host.grantingAll().start(SplashActivity.class, new Intent(Intent.ACTION_MAIN));

        AppUpdateDialog prompt = updatePrompt(splash);
        // The forced prompt has no later button.
        assertEquals(Arrays.asList("发现新版本 V2.0", "首个版本", "立即更新"),
                Host.texts(prompt.getDialog().getWindow().getDecorView()));
        // Back on the forced prompt counts as declining it.
        prompt.getDialog().onBackPressed();
        Host.idle(1500);

        assertTrue(splash.isFinishing());
        // The splash then finishes having started no screen and no service.
        assertEquals(Arrays.asList(), screens(splash));
        assertNull(shadowOf(splash).getNextStartedService());
    }

    @Test
    public void disabledDownloadManagerIsExplainedAndLaterGoesOnToTheMainScreen() throws Exception {
        Host.server().setLatestVersion("2", "2.0", 0);
        downloadManager(PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER);
        SplashActivity splash = Host.grantingAll().start(SplashActivity.class, new Intent(Intent.ACTION_MAIN));

        View prompt = updatePrompt(splash).getDialog().getWindow().getDecorView();
        prompt.findViewById(R.id.positive_btn).performClick();
        Host.idle(100);
        // The same dialog view now holds the disabled-manager message and its enable button in
        // place of the update content.
        assertEquals(Arrays.asList("提示", "系统下载管理器已被禁用，请先启用后再更新", "启用下载管理器"), Host.texts(prompt));
        prompt.findViewById(R.id.enable_download_manager_state_btn).performClick();
        Host.idle(100);
        Intent settings = Host.startedBy(splash).get(0);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent opens the details page of the download manager's package.
        assertEquals("package:com.android.providers.downloads", settings.getDataString());
        // After the settings are opened, the prompt's content returns to the update offer.
        assertEquals(Arrays.asList("发现新版本 V2.0", "首个版本", "以后再说", "立即更新"), Host.texts(prompt));

        prompt.findViewById(R.id.negative_btn).performClick();
        Host.idle(1500);
        // Choosing later after that starts no download but still goes on to the main screen.
        assertNull(shadowOf(splash).getNextStartedService());
        assertTrue(screens(splash).contains(MainActivity.class.getName()));
        assertTrue(splash.isFinishing());
    }
}
