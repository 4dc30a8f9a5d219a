/*
 * Starts the app from its launcher activity with every permission granted, follows each screen it
 * starts to the main screen, and checks that screen's tab host: three tabs, the first one current
 * and showing a HomeFragment, and the three tab labels among the visible texts.
 */
package com.hikvision.park;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentTabHost;

import com.hikvision.park.main.MainActivity;
import com.hikvision.park.main.home.HomeFragment;
import com.hikvision.park.splash.SplashActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void server() throws Exception {
        // The server must be up before the first test creates the app, since Host.startServer sets
        // msp.url and HostApplication reads it at start.
        Host.startServer();
    }

    @Test
    public void startReachesTheMainScreenWithItsThreeTabs() throws Exception {
        Host host = Host.grantingAll();
        host.start(SplashActivity.class, new Intent(Intent.ACTION_MAIN));

        // followUntil returns the last started activity even when the 20 s wait runs out, so the
        // instanceof check below is what fails if the main screen is never reached.
        Activity shown = host.followUntil(MainActivity.class, 20000);

        assertTrue(shown instanceof MainActivity);
        FragmentTabHost tabs = shown.findViewById(android.R.id.tabhost);
        assertEquals(3, tabs.getTabWidget().getTabCount());
        assertEquals(0, tabs.getCurrentTab());
        MainActivity main = (MainActivity) shown;
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(tabs.getCurrentTabTag()) instanceof HomeFragment);
        assertTrue(Host.texts(shown.getWindow().getDecorView()).containsAll(
                java.util.Arrays.asList("首页", "地图", "我的")));
    }
}
