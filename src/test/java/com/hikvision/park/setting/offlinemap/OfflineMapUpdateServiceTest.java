/*
 * Drives the offline map settings page to check its update-under-Wi-Fi checkbox. Each click saves
 * the preference, and the box starts OfflineMapUpdateService only when the active network is
 * Wi-Fi. Switching it off while ActivityManager lists the service as running sends a stop
 * broadcast. network replaces the active network before a click, so each click's outcome depends
 * on the type set just before it. Services started earlier are drained first, so later reads of
 * the start queue see only this page's starts.
 */
package com.hikvision.park.setting.offlinemap;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.CheckBox;

import com.hikvision.common.util.SPUtils;
import com.hikvision.park.Host;
import com.hikvision.park.main.MainActivity;
import com.hikvision.park.setting.SettingActivity;
import com.hikvision.park.yuyao.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The offline map page's Wi-Fi switch: it starts the update check only on Wi-Fi, and the check stops when no map is outdated. */
@RunWith(RobolectricTestRunner.class)
public class OfflineMapUpdateServiceTest {

    @BeforeClass
    public static void server() throws Exception {
        // Runs once before any test in the class; the activities opened below talk to the server
        // Host starts.
        Host.startServer();
    }

    static void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Makes a connected, available network of the given ConnectivityManager type (subtype 0)
        // the one the app sees as active.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
                NetworkInfo.State.CONNECTED));
    }

    @Test
    public void switchStartsTheCheckOnWifiOnlyAndTheCheckStopsItselfWithNothingToUpdate() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Host host = Host.grantingAll();
        MainActivity main = host.startAtMain();
        Host.mineTab(main);
        main.findViewById(R.id.navigation_setting_tv_btn).performClick();
        SettingActivity setting = (SettingActivity) host.followUntil(SettingActivity.class, 3000);
        setting.findViewById(R.id.offline_map_btn).performClick();
        Host.idle(300);
        CheckBox wifi = setting.findViewById(R.id.update_under_wifi_chk);
        assertFalse(wifi.isChecked());
        // getNextStartedService removes the entry it returns, so this empty loop empties the
        // queue; the null and class checks further down then only see starts caused by the clicks
        // below.
        while (shadowOf(app).getNextStartedService() != null) {
            // services the app started before (not this page's)
        }

        // On a mobile network the first click checks the box.
        network(ConnectivityManager.TYPE_MOBILE);
        wifi.performClick();
        // The default passed here is false and the one in the next check is true, so each
        // assertion can only pass if the click actually wrote the value rather than the key being
        // absent.
        assertEquals(true, SPUtils.get(app, "UPDATE_OFFLINE_MAP_UNDER_WIFI", false));
        // On mobile the click saves the preference but queues no service start.
        assertNull(shadowOf(app).getNextStartedService());
        wifi.performClick();
        assertEquals(false, SPUtils.get(app, "UPDATE_OFFLINE_MAP_UNDER_WIFI", true));

        network(ConnectivityManager.TYPE_WIFI);
        // On Wi-Fi, the same unchecked-to-checked click also starts the service.
        wifi.performClick();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(OfflineMapUpdateService.class.getName(), started.getComponent().getClassName());
        // Builds the service from the exact intent the page sent and delivers one start command;
        // isStoppedBySelf then shows the service called stopSelf while handling that command.
        OfflineMapUpdateService service = Robolectric.buildService(OfflineMapUpdateService.class, started).create().startCommand(0, 1).get();
        assertTrue(shadowOf(service).isStoppedBySelf());

        // switched off while the system reports it running: the service is told to stop
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, OfflineMapUpdateService.class);
        // A running-service record naming OfflineMapUpdateService is planted before this fourth
        // click, which unchecks the box, so the page sees the service as running.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        wifi.performClick();
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "com.hikvision.park.update.off".equals(i.getAction())));
    }
}
