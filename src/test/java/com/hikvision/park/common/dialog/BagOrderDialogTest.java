/*
 * Checks the package picker that tapping a lot on the package list opens, against the test server.
 * In the first test the plate already holds an order at lot 1, so the picker offers general-berth
 * packages. The order screen then fixes both the berth and the start date, the start being the day
 * after the current order ends. In the second test a user located in another city taps a lot
 * without packages and gets a toast and an empty picker.
 */
package com.hikvision.park.common.dialog;

import android.app.Activity;

import com.cloud.api.bean.BagOrderInfo;
import com.hikvision.park.Host;
import com.hikvision.park.bag.BagOrderCreateActivity;
import com.hikvision.park.bag.BagableParkingListActivity;
import com.hikvision.park.yuyao.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.hikvision.park.Host.toast;
import static com.hikvision.park.Host.api;
import static com.hikvision.park.Host.call;
import static com.hikvision.park.common.third.payment.PaySteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The bag order dialog: the plate's order at the lot decides the packages; a lot without packages says so. */
@RunWith(RobolectricTestRunner.class)
public class BagOrderDialogTest {

    @BeforeClass
    public static void server() throws Exception {
        Host.startServer();
    }

    @Test
    public void anOrderThereOffersItsBerthKindAndFixesBerthAndStart() throws Exception {
        locate(30.0445, 121.1548, "余姚市");
        Host host = Host.grantingAll();
        Activity list = tapHome(host, main(host, "13900001511", "浙B15110"), "包期", BagableParkingListActivity.class);
        // Seeds an order for this plate at lot 1, starting today, before the row is tapped so the
        // picker reads it.
        bag(1, "浙B15110", 1, "", day(0), 3, 85000);
        Host.idle(1500);
        tap(row(list, R.id.bagable_parking_list_recycler_view, 0), 2000);
        // general berth packages, as the order has
        assertEquals(java.util.Arrays.asList("1个月   300.00元", "3个月   850.00元"), options(list));
        pick(list, 0);
        Activity order = host.followUntil(BagOrderCreateActivity.class, 3000);
        Host.idle(1500);
        List<String> shown = texts(order);
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("通用泊位", "1个月   300.00元")));
        // the new months start the day after the order's end, which the user can't move
        BagOrderInfo current = call(api().getBagOrders(0, 20, 1)).getList().get(0);
        // The end time is a millisecond string; adding 86400000 ms, one day, gives the expected
        // start, formatted like the screen's dates.
        String next = new java.text.SimpleDateFormat("yyyy-MM-dd").format(Long.valueOf(current.getEndTime()) + 86400000L);
        assertTrue(shown.toString(), shown.contains(next));
        // The start date isn't clickable, so it stays as derived.
        assertFalse(order.findViewById(R.id.start_time_tv).isClickable());
        tap(order.findViewById(R.id.berth_tv), 500);
        // Changing the berth on a renewal is refused with this toast.
        assertEquals("续费时不能更换泊位", toast());
    }

    @Test
    public void aLotWithoutPackagesSaysSo() throws Exception {
        // Moves the fix to another city, whose listed lot sells no packages.
        locate(30.2741, 120.1650, "杭州市");
        Host host = Host.grantingAll();
        Activity list = tapHome(host, main(host, "13900001512", "浙B15120"), "包期", BagableParkingListActivity.class);
        Host.idle(2000);
        assertTrue(texts(list).contains("武林广场停车场"));
        tap(row(list, R.id.bagable_parking_list_recycler_view, 0), 2000);
        assertEquals("该停车场暂无可购买的包期套餐", toast());
        // The refused tap leaves the picker without options.
        assertTrue(options(list).isEmpty());
    }
}
