/*
 * Covers the bookable lot list reached from the home screen. The first test seeds a cancelled
 * booking at lot 1 and a collection of lot 2. It checks that the booked-before tab lists only the
 * first lot, the collected tab only the second, and the nearby tab both with distances, plus the
 * search intent and a package leading to a prefilled order. The second test clears the location
 * kept in static fields and checks the nearby tab's failure toast and its recovery once a fix
 * exists. rows selects a tab and returns the texts after the tab titles.
 */
package com.hikvision.park.book;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;

import com.hikvision.park.Host;
import com.hikvision.park.common.third.map.MapLocationManager;
import com.hikvision.park.main.MainActivity;
import com.hikvision.park.search.SearchActivity;
import com.hikvision.park.yuyao.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static com.hikvision.park.Host.toast;
import static com.hikvision.park.Host.api;
import static com.hikvision.park.Host.call;
import static com.hikvision.park.common.third.payment.PaySteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Bookable parkings: booked before, collected and nearby tabs, the search entry, and a lot's packages. */
@RunWith(RobolectricTestRunner.class)
public class BookParkingListTest {

    @BeforeClass
    public static void server() throws Exception {
        Host.startServer();
    }

    /**
     * Selects the tab, waits 1 s for its load, and keeps only texts after the nearby title so tab
     * titles never count as rows; without that title indexOf gives -1, and -1 + 1 = 0 returns the
     * whole list.
     */
    private static List<String> rows(Activity list, int tab) {
        ((TabLayout) list.findViewById(R.id.tabs)).getTabAt(tab).select();
        Host.idle(1000);
        List<String> shown = texts(list);
        return shown.subList(shown.indexOf("周边") + 1, shown.size());
    }

    @Test
    public void tabsSearchAndAPackageLeadToTheOrder() throws Exception {
        locate(30.0445, 121.1548, "余姚市");
        Host host = Host.grantingAll();
        MainActivity main = main(host, "13900001401", "浙B14010");
        // booked at lot 1 before (cancelled since), lot 2 collected
        call(api().cancelBookOrder(book(1, "浙B14010"), "0"));
        call(api().collectPark(2));
        Activity list = tapHome(host, main, "预约停车", BookParkingListActivity.class);
        Host.idle(1000);

        List<String> rows = rows(list, 0);
        assertTrue(rows.toString(), rows.contains("阳明广场停车场") && !rows.contains("万达广场地下停车场"));
        rows = rows(list, 1);
        assertTrue(rows.toString(), rows.contains("万达广场地下停车场") && !rows.contains("阳明广场停车场"));
        rows = rows(list, 2);
        // Each nearby lot fills four texts, so indices 0 and 3 are the first lot's name and
        // distance and 4 and 7 the second's; the first lot sits 0 m from the fix.
        assertEquals(Arrays.asList("阳明广场停车场", "0米", "万达广场地下停车场", "1.7公里"),
                Arrays.asList(rows.get(0), rows.get(3), rows.get(4), rows.get(7)));

        assertTrue(shadowOf(list).clickMenuItem(R.id.search));
        Intent search = shadowOf(list).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("余姚市", search.getStringExtra("locate_city"));
        // Business type 2 marks the search as the booking one.
        assertEquals(2, search.getIntExtra("business_type", 0));

        // Row 1 of the nearby tab is the second lot, whose picker lists three packages.
        tap(row(list, R.id.parking_list_recycler_view, 1), 1000);
        assertTrue(texts(list).containsAll(Arrays.asList("预约车位", "确定")));
        assertEquals(Arrays.asList("30分钟   3.00元", "1小时   5.00元", "2小时   9.00元"), options(list));
        // Index 1, the one-hour package, gives the 5.00 total on the order.
        pick(list, 1);
        Activity order = host.followUntil(BookOrderCreateActivity.class, 3000);
        Host.idle(300);
        assertTrue(texts(order).containsAll(Arrays.asList("万达广场地下停车场", "余姚市世南西路2号", "¥5.00")));
    }

    @Test
    public void nearbyNeedsALocation() throws Exception {
        // a fresh app has no fix kept from an earlier one
        for (String kept : new String[]{"lastLatLng", "lastAddress"}) {
            // Reflection nulls both static fields, which otherwise keep the fix set by an earlier
            // test running in the same JVM.
            java.lang.reflect.Field field = MapLocationManager.class.getDeclaredField(kept);
            field.setAccessible(true);
            field.set(null, null);
        }
        Host host = Host.grantingAll();
        Activity list = tapHome(host, main(host, "13900001402"), "预约停车", BookParkingListActivity.class);
        Host.idle(2000);
        // Without a fix the default tab shows its empty text.
        assertTrue(texts(list).contains("暂无可预约的停车场"));
        rows(list, 2);
        // Opening the nearby tab without a fix shows only the failure toast.
        assertEquals("定位失败，请稍后重试", toast());
        // a fix that comes later: the next visit to the tab locates again, the one after shows the lots
        locate(30.0445, 121.1548, "余姚市");
        rows(list, 0);
        rows(list, 2);
        rows(list, 0);
        // Checked on the second return to the tab only, since the first return after the fix is
        // the one that locates again.
        assertTrue(rows(list, 2).contains("阳明广场停车场"));
    }
}
