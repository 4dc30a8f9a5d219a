/*
 * Starts offline downloads with the city list helpers, then drives the manager's download tab. A
 * click on a downloading row pauses it and a second click resumes it, and finished maps move to
 * the downloaded list. A long click asks before deleting, and the record is removed only on
 * confirm. Progress and state are read from the MKOfflineMap update record for each city id, so
 * the assertions check the map store as well as the rows.
 */
package com.hikvision.park.setting.offlinemap.download;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.hikvision.park.Host;
import com.hikvision.park.setting.SettingActivity;
import com.hikvision.park.yuyao.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.hikvision.park.adminlock.add.AddLockTest.answer;
import static com.hikvision.park.Host.until;
import static com.hikvision.park.setting.offlinemap.citylist.OfflineMapCityListTest.download;
import static com.hikvision.park.setting.offlinemap.citylist.OfflineMapCityListTest.manager;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The download manager tab: a download's progress, pausing and resuming it, and deleting maps. */
@RunWith(RobolectricTestRunner.class)
public class OfflineMapDownloadManagerTest {

    @BeforeClass
    public static void server() throws Exception {
        Host.startServer();
    }

    static MKOLUpdateElement record(int cityId) {
        // A new MKOfflineMap is created per call and the record for the id is read from it; null
        // means the city has no record.
        return new MKOfflineMap().getUpdateInfo(cityId);
    }

    /** The first row of the list (of the download tab, shown). */
    static View firstRow(SettingActivity setting, int listId) {
        ((ViewPager) setting.findViewById(R.id.viewpager)).setCurrentItem(0);
        RecyclerView list = setting.findViewById(listId);
        // The row is added once the adapter hears of the download, so this waits for the first
        // child to appear.
        until(() -> list.getChildCount() > 0);
        return list.getChildAt(0);
    }

    @Test
    public void pausedDownloadHoldsItsProgressAndResumedOneFinishesIntoTheDownloadedList() throws Exception {
        SettingActivity setting = manager(Host.grantingAll());
        assertEquals("是否下载杭州市离线地图（60.0MB）？", download(setting, "杭州市"));
        View row = firstRow(setting, R.id.downloading_recycler_view);
        assertTrue(Host.texts(setting.findViewById(R.id.downloading_layout)).containsAll(List.of("正在下载（1）", "杭州市离线地图")));
        // Waits for some progress first, so that a pause can be seen to hold a nonzero ratio.
        until(() -> record(11).ratio >= 20);

        row.performClick();
        Host.idle(300);
        // A click on a running download changes the record's status to 3.
        assertEquals(3, record(11).status);
        int ratio = record(11).ratio;
        String shown = Host.texts(row).get(1);
        // A further second passes; both the record's ratio and the row's progress text must be
        // unchanged by the end of it.
        Host.idle(1000);
        assertEquals(ratio, record(11).ratio);
        assertEquals(shown, Host.texts(row).get(1));
        // The second text of the row ends with the total size the download prompt showed.
        assertTrue(shown.endsWith("/60.0MB"));

        row.performClick();
        // A second click on the same row resumes it; the wait is on the ratio, since progress
        // arrives in the background.
        until(() -> record(11).ratio == 100);
        // At ratio 100 the status reads 4 and the row leaves the downloading list.
        assertEquals(4, record(11).status);
        View done = firstRow(setting, R.id.downloaded_recycler_view);
        assertTrue(Host.texts(done).contains("杭州市"));
        // With no download left, the whole downloading section is hidden.
        assertFalse(setting.findViewById(R.id.downloading_layout).isShown());

        done.performLongClick();
        Host.idle(300);
        // Deletion is confirmed through the prompt naming the city; confirming removes the record
        // and hides the empty downloaded section.
        assertEquals("确定删除杭州市离线地图吗？", answer(setting, true));
        assertNull(record(11));
        assertFalse(setting.findViewById(R.id.downloaded_layout).isShown());
    }

    @Test
    public void deletingADownloadPausesItAsksAndRemovesTheRecordOnlyOnConfirm() throws Exception {
        SettingActivity setting = manager(Host.grantingAll());
        download(setting, "上海市");
        View row = firstRow(setting, R.id.downloading_recycler_view);

        // A long click on a downloading row first sets status 3, then asks.
        row.performLongClick();
        Host.idle(300);
        assertEquals(3, record(2).status);
        // Declining the prompt returns the record to status 1, so the download goes on.
        assertEquals("上海市离线地图正在下载，确定删除吗？", answer(setting, false));
        assertEquals(1, record(2).status);

        row.performLongClick();
        Host.idle(300);
        answer(setting, true);
        // Confirming removes the record.
        assertNull(record(2));
        assertFalse(setting.findViewById(R.id.downloading_layout).isShown());
        // With its only record gone, getAllUpdateInfo returns null rather than an empty list.
        assertNull(new MKOfflineMap().getAllUpdateInfo());
    }
}
