package com.hikvision.park.setting;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTabHost;
import android.view.View;

import com.cloud.api.UserSession;
import com.hikvision.common.util.SPUtils;
import com.hikvision.park.Host;
import com.hikvision.park.common.dialog.AppUpdateDialog;
import com.hikvision.park.common.dialog.ConfirmDialog;
import com.hikvision.park.loginregister.login.LoginActivity;
import com.hikvision.park.main.MainActivity;
import com.hikvision.park.setting.offlinemap.OfflineMapMainFragment;
import com.hikvision.park.splash.SplashActivity;
import com.hikvision.park.upgrade.UpgradeService;
import com.hikvision.park.yuyao.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        Host.startServer();
    }

    /** The session outlives a test in this JVM: every test starts logged out. */
    @Before
    public void loggedOut() {
        UserSession session = UserSession.getInstance(RuntimeEnvironment.getApplication());
        session.setToken(null);
        session.setUserInfo(null);
    }

    @Test
    public void versionCheckSaysLatestOrOffersTheUpdate() throws Exception {
        SettingActivity setting = openSetting(Host.grantingAll());
        click(setting, R.id.version_update_btn);
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());

        Host.server().setLatestVersion("999", "9.9", 0);
        try {
            click(setting, R.id.version_update_btn);
        } finally {
            Host.server().setLatestVersion("1", "1.0", 0);
        }
        AppUpdateDialog dialog = find(setting.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager(), AppUpdateDialog.class);
        View window = dialog.getDialog().getWindow().getDecorView();
        assertTrue(Host.texts(window).containsAll(Arrays.asList("发现新版本 V9.9", "以后再说", "立即更新")));
        window.findViewById(R.id.positive_btn).performClick();
        Host.idle(300);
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
        for (String key : new String[]{"UID", "PHONE_NUM", "PSD"}) {
            assertEquals(key, "none", String.valueOf(SPUtils.get(setting, key, "none")));
        }
        List<String> push = JPushInterface.requests;
        assertEquals(Arrays.asList("deleteAlias 1004", "cleanTags 1002", "stopPush"), push.subList(push.size() - 3, push.size()));
    }

    @Test
    public void entriesOpenAccountOrLoginAboutAndOfflineMapWhileDebugStaysHidden() throws Exception {
        SettingActivity setting = openSetting(Host.grantingAll());
        assertEquals(View.GONE, setting.findViewById(R.id.debug_setting_ll).getVisibility());
        assertFalse(setting.findViewById(R.id.logout_btn).isEnabled());

        click(setting, R.id.account_setting_btn);
        assertEquals(LoginActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());

        click(setting, R.id.about_btn);
        assertTrue(Host.texts(setting.getWindow().getDecorView()).containsAll(Arrays.asList("关于", "版本信息", "推荐给好友", "意见反馈")));
        setting.onBackPressed();
        Host.idle(300);
        click(setting, R.id.offline_map_btn);
        assertTrue(setting.getSupportFragmentManager().findFragmentById(R.id.ui_container) instanceof OfflineMapMainFragment);
        assertTrue(Host.texts(setting.getWindow().getDecorView()).contains("离线地图"));
        setting.onBackPressed();
        Host.idle(300);
        assertTrue(setting.getSupportFragmentManager().findFragmentById(R.id.ui_container) instanceof SettingFragment);
    }

    /** From the app's start: Mine tab, then Settings (logged in first when a phone is given). */
    static SettingActivity openSetting(Host host, String... phone) throws Exception {
        org.apache.log4j.BasicConfigurator.configure();
        host.start(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        MainActivity main = (MainActivity) host.followUntil(MainActivity.class, 20000);
        if (phone.length > 0) {
            host.login(phone[0], "pass1234");
        }
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        Host.idle(300);
        main.findViewById(R.id.navigation_setting_tv_btn).performClick();
        return (SettingActivity) host.followUntil(SettingActivity.class, 5000);
    }

    /** Clicks and lets the stand-in server answer. */
    static void click(android.app.Activity screen, int id) {
        screen.findViewById(id).performClick();
        Host.idle(1200);
    }

    static <T extends DialogFragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }
}
