/*
 * Robolectric tests of the settings screen reached from the Mine tab: the version check and update
 * dialog, logout behind a confirmation, and the account, about and offline map entries. The server
 * starts once per class. Each test starts logged out, so the logout button is disabled unless
 * openSetting receives a phone and logs in. openSetting is shared within the package and uses only
 * the first phone it is given.
 */
package com.hikvision.park.setting;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import com.cloud.api.UserSession;
import com.hikvision.common.util.SPUtils;
import com.hikvision.park.Host;
import com.hikvision.park.common.dialog.AppUpdateDialog;
import com.hikvision.park.common.dialog.ConfirmDialog;
import com.hikvision.park.loginregister.AccountSteps;
import com.hikvision.park.loginregister.login.LoginActivity;
import com.hikvision.park.main.MainActivity;
import com.hikvision.park.setting.offlinemap.OfflineMapMainFragment;
import com.hikvision.park.upgrade.UpgradeService;
import com.hikvision.park.yuyao.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

import static com.hikvision.park.loginregister.AccountSteps.click;
import static com.hikvision.park.loginregister.AccountSteps.find;
import static com.hikvision.park.Host.mineTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * Starts the shared test server once for the class.
     */
    @BeforeClass
    public static void server() throws Exception {
        Host.startServer();
    }

    /**
     * Resets to logged out before every test, because session and saved account values would
     * otherwise carry over between tests.
     */
    @Before
    public void loggedOut() {
        AccountSteps.loggedOut();
    }

    @Test
    public void versionCheckSaysLatestOrOffersTheUpdate() throws Exception {
        SettingActivity setting = openSetting(Host.grantingAll());
        click(setting, R.id.version_update_btn);
        // The server's default latest version matches the app, so the check only shows a toast.
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());

        // A higher version is offered only for this click. The finally block restores the default
        // even if the click throws, so later tests still see the app as up to date.
        Host.server().setLatestVersion("999", "9.9", 0);
        try {
            click(setting, R.id.version_update_btn);
        } finally {
            Host.server().setLatestVersion("1", "1.0", 0);
        }
        // A device has the system download manager, which the dialog needs.
        PackageInfo downloads = new PackageInfo();
        downloads.packageName = "com.android.providers.downloads";
        shadowOf(setting.getPackageManager()).installPackage(downloads);
        // The update dialog is a child fragment of the activity's first fragment, so it is looked
        // up in that fragment's child manager.
        AppUpdateDialog dialog = find(setting.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager(), AppUpdateDialog.class);
        View window = dialog.getDialog().getWindow().getDecorView();
        assertTrue(Host.texts(window).containsAll(Arrays.asList("发现新版本 V9.9", "以后再说", "立即更新")));
        window.findViewById(R.id.positive_btn).performClick();
        Host.idle(300);
        // Confirming the update starts UpgradeService instead of an activity. The apk name is
        // built from the new version name, 9.9.
        Intent download = shadowOf(setting).getNextStartedService();
        assertEquals(UpgradeService.class.getName(), download.getComponent().getClassName());
        assertEquals("余姚停车_9.9.apk", download.getStringExtra("apk_name"));
        assertNotNull(download.getStringExtra("download_url"));
    }

    @Test
    public void logoutClearsTheSessionTheSavedAccountAndThePushAlias() throws Exception {
        Host host = Host.grantingAll();
        SettingActivity setting = openSetting(host, "13900001001");
        View logout = setting.findViewById(R.id.logout_btn);
        assertTrue(logout.isEnabled());

        click(setting, R.id.logout_btn);
        // Cancelling the confirmation must leave the session token in place. Only the second,
        // confirmed logout clears it.
        find(setting.getSupportFragmentManager(), ConfirmDialog.class).getDialog().findViewById(R.id.negative_btn).performClick();
        Host.idle(300);
        assertNotNull(UserSession.getInstance(setting).getToken());
        click(setting, R.id.logout_btn);
        ConfirmDialog confirm = find(setting.getSupportFragmentManager(), ConfirmDialog.class);
        assertTrue(Host.texts(confirm.getDialog().getWindow().getDecorView()).contains("确定退出登录吗？"));
        confirm.getDialog().findViewById(R.id.positive_btn).performClick();
        Host.idle(300);

        assertEquals("已退出登录", ShadowToast.getTextOfLatestToast());
        assertTrue(setting.isFinishing());
        assertFalse(logout.isEnabled());
        assertNull(UserSession.getInstance(setting).getToken());
        assertNull(UserSession.getInstance(setting).getUserInfo());
        // Each key must come back with the "none" default, which shows that no saved account value
        // remains.
        for (String key : new String[]{"UID", "PHONE_NUM", "PSD"}) {
            assertEquals(key, "none", String.valueOf(SPUtils.get(setting, key, "none")));
        }
        List<String> push = JPushInterface.requests;
        // Only the last three recorded push requests are checked, in order, so earlier requests
        // from login do not matter.
        assertEquals(Arrays.asList("deleteAlias 1004", "cleanTags 1002", "stopPush"), push.subList(push.size() - 3, push.size()));
    }

    @Test
    public void entriesOpenAccountOrLoginAboutAndOfflineMapWhileDebugStaysHidden() throws Exception {
        SettingActivity setting = openSetting(Host.grantingAll());
        // The debug section stays hidden, and logout is disabled while logged out.
        assertEquals(View.GONE, setting.findViewById(R.id.debug_setting_ll).getVisibility());
        assertFalse(setting.findViewById(R.id.logout_btn).isEnabled());

        click(setting, R.id.account_setting_btn);
        assertEquals(LoginActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());

        click(setting, R.id.about_btn);
        assertTrue(Host.texts(setting.getWindow().getDecorView()).containsAll(Arrays.asList("关于", "版本信息", "推荐给好友", "意见反馈")));
        // Back leaves the about page so the offline map button is reachable again.
        setting.onBackPressed();
        Host.idle(300);
        click(setting, R.id.offline_map_btn);
        assertTrue(setting.getSupportFragmentManager().findFragmentById(R.id.ui_container) instanceof OfflineMapMainFragment);
        assertTrue(Host.texts(setting.getWindow().getDecorView()).contains("离线地图"));
        // Back from the offline map must restore SettingFragment in the same container.
        setting.onBackPressed();
        Host.idle(300);
        assertTrue(setting.getSupportFragmentManager().findFragmentById(R.id.ui_container) instanceof SettingFragment);
    }

    /** From the app's start: Mine tab, then Settings (logged in first when a phone is given). */
    static SettingActivity openSetting(Host host, String... phone) throws Exception {
        MainActivity main = host.startAtMain();
        // Logs in after the main screen is up, then waits up to 5000 for the settings activity to
        // be started.
        if (phone.length > 0) {
            host.login(phone[0], "pass1234");
        }
        mineTab(main);
        main.findViewById(R.id.navigation_setting_tv_btn).performClick();
        return (SettingActivity) host.followUntil(SettingActivity.class, 5000);
    }
}
