/*
 * Walks from the main screen to the offline map manager and checks its city list tab. The first
 * three rows sit under the hot-city header, ahead of groups headed by letters. Confirming a city's
 * download creates its MKOfflineMap update record, after which tapping the row toasts the download
 * state. manager, cityRow and download are also imported by the download manager tests, so their
 * waiting and return behaviour is shared. A second test plants a location fix and a geocoder
 * answer so the current-city line shows a city that has no map.
 */
package com.hikvision.park.setting.offlinemap.citylist;

import android.app.Application;
import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.hikvision.park.Host;
import com.hikvision.park.main.MainActivity;
import com.hikvision.park.setting.SettingActivity;
import com.hikvision.park.yuyao.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static com.hikvision.park.adminlock.add.AddLockTest.messages;
import static com.hikvision.park.adminlock.add.AddLockTest.toasted;
import static com.hikvision.park.adminlock.add.AddLockTest.answer;
import static com.hikvision.park.Host.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The offline map city list (Mine, settings, offline map, manager): hot cities, then cities by first letter. */
@RunWith(RobolectricTestRunner.class)
public class OfflineMapCityListTest {

    @BeforeClass
    public static void server() throws Exception {
        Host.startServer();
    }

    /** The app from its start: Mine tab, settings, offline map, its manager (download tab shown). */
    public static SettingActivity manager(Host host) throws Exception {
        // Starts from a fresh main screen each time; the grants come from the Host passed in.
        MainActivity main = host.startAtMain();
        Host.mineTab(main);
        main.findViewById(R.id.navigation_setting_tv_btn).performClick();
        SettingActivity setting = (SettingActivity) host.followUntil(SettingActivity.class, 3000);
        setting.findViewById(R.id.offline_map_btn).performClick();
        Host.idle(300);
        setting.findViewById(R.id.offline_map_manager_btn).performClick();
        // The pager only exists once the manager's fragment is attached, so this waits on it
        // instead of a fixed delay.
        until(() -> setting.findViewById(R.id.viewpager) != null);
        return setting;
    }

    /** Shows the city list tab and scrolls to the row of the city: that row. */
    public static View cityRow(SettingActivity setting, String city) {
        ((ViewPager) setting.findViewById(R.id.viewpager)).setCurrentItem(1);
        // The city list lives on the second pager page, which was just selected above.
        RecyclerView list = setting.findViewById(R.id.recycler_view);
        until(() -> list.getAdapter() != null);
        // Scrolls one position at a time because the RecyclerView only lays out rows near the
        // visible area. After each scroll it searches the laid-out children for the city's text.
        // The View returned is a live child, valid only until the list scrolls again.
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            list.scrollToPosition(p);
            Host.idle(50);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (Host.texts(list.getChildAt(i)).contains(city)) {
                    return list.getChildAt(i);
                }
            }
        }
        // Reached only after every adapter position has been scrolled to without a child showing
        // the city.
        throw new AssertionError(city + " is not listed");
    }

    /** Taps the city in the list and confirms its download: the confirm's text. */
    public static String download(SettingActivity setting, String city) {
        cityRow(setting, city).performClick();
        Host.idle(300);
        return answer(setting, true);
    }

    /** Taps the row and waits for the toast it shows. */
    static void tap(View row) {
        // Counts the messages shown so far before the click, so the wait ends on the message this
        // tap produced and not on an earlier one.
        long toasts = messages();
        row.performClick();
        until(() -> messages() > toasts);
    }

    /** The header the sticky decoration draws over the row. */
    static String header(RecyclerView list, View row) {
        CityListAdapter adapter = (CityListAdapter) list.getAdapter();
        // The sticky decoration draws headers rather than adding them as children, so a header
        // holder is created and bound for the row's adapter position to read its text.
        RecyclerView.ViewHolder holder = adapter.onCreateHeaderViewHolder(list);
        adapter.onBindHeaderViewHolder(holder, list.getChildAdapterPosition(row));
        return Host.texts(holder.itemView).get(0);
    }

    @Test
    public void hotCitiesComeFirstThenCitiesByLetterAndAConfirmedCityDownloads() throws Exception {
        SettingActivity setting = manager(Host.grantingAll());
        RecyclerView list = setting.findViewById(R.id.recycler_view);
        // cityRow stops scrolling at the first position where the city shows, which here leaves
        // children 0 to 2 as the top three rows.
        cityRow(setting, "北京市");
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            rows.add(Host.texts(list.getChildAt(i)).get(0));
            // Each of the first three rows must sit under the same hot-city header.
            assertEquals("热门城市", header(list, list.getChildAt(i)));
        }
        assertEquals(List.of("北京市", "上海市", "杭州市"), rows);
        // Letter groups follow the hot cities; each lookup scrolls on to its row and checks the
        // header bound for that row's position.
        assertEquals("N", header(list, cityRow(setting, "宁波市")));
        assertEquals("G", header(list, cityRow(setting, "广州市")));

        cityRow(setting, "温州市").performClick();
        Host.idle(300);
        // answer with false declines the prompt; the prompt text carries the city name and its
        // size.
        assertEquals("是否下载温州市离线地图（40.0MB）？", answer(setting, false));
        // Declining leaves no update record for id 13.
        assertNull(new MKOfflineMap().getUpdateInfo(13));

        download(setting, "温州市");
        // After confirming, the record exists at once with status 1.
        assertEquals(1, new MKOfflineMap().getUpdateInfo(13).status);
        // While the download runs, tapping the row only toasts its state.
        tap(cityRow(setting, "温州市"));
        assertTrue(toasted("该城市离线地图正在下载"));
        // The download advances in the background, so the wait is on the record's ratio reaching
        // 100 rather than on a timer; after that the same tap toasts the finished state.
        until(() -> new MKOfflineMap().getUpdateInfo(13).ratio == 100);
        tap(cityRow(setting, "温州市"));
        assertTrue(toasted("该城市离线地图已下载"));
    }

    @Test
    public void locatedCityIsShownAndOneWithoutAMapGetsTheTip() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Both the network provider and a last fix are set, so the page can locate without a real
        // device.
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(30.04);
        fix.setLongitude(121.15);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
        Address address = new Address(Locale.CHINA);
        address.setLocality("余姚市");
        // The locality the geocoder answers becomes the city name the page shows.
        shadowOf(SDKInitializer.getGeocoder(app)).setFromLocation(Collections.singletonList(address));
        try {
            SettingActivity setting = manager(Host.grantingAll());
            cityRow(setting, "北京市");
            // Located after the list is loaded, so this polls until the current-city text appears.
            until(() -> Host.texts(setting.findViewById(R.id.curr_city_tv)).contains("当前城市：余姚市"));
            assertTrue(Host.texts(setting.findViewById(R.id.curr_city_tv)).contains("当前城市：余姚市"));
            // The current-city line itself takes taps; this city has no offline map, so the tap
            // toasts the tip instead of starting a download.
            tap(setting.findViewById(R.id.curr_city_tv));
            assertTrue(toasted("当前城市暂无离线地图"));
        } finally {
            // the stand-in's geocoder outlives this test in the JVM
            shadowOf(SDKInitializer.getGeocoder(app)).setFromLocation(Collections.emptyList());
        }
    }
}
