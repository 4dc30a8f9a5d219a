/*
 * Builds a package order end to end against the test server. From the home screen's package entry
 * it picks the first lot and package, then opens the berth chooser and checks its lock filter and
 * confirm guard. The chosen berth is brought back by handing the chooser's result to the order
 * screen. A lock berth voids the general package, so the test re-picks from the berth's own
 * packages and sets tomorrow as the start through the fragment's picker. It then tops up, pays
 * from the balance, and checks the success text, a zero balance and the berth stored on the newest
 * order.
 */
package com.hikvision.park.bag;

import android.app.Activity;
import android.widget.CheckBox;

import com.hikvision.park.Host;
import com.hikvision.park.bag.chooseberth.ChooseBerthActivity;
import com.hikvision.park.main.MainActivity;
import com.hikvision.park.yuyao.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static com.hikvision.park.Host.recharge;
import static com.hikvision.park.Host.toast;
import static com.hikvision.park.Host.api;
import static com.hikvision.park.Host.call;
import static com.hikvision.park.common.third.payment.PaySteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A new package order: berth kind and berth, package, start date within the server's range, then payment. */
@RunWith(RobolectricTestRunner.class)
public class BagOrderCreateTest {

    @BeforeClass
    public static void server() throws Exception {
        Host.startServer();
    }

    @Test
    public void lockBerthPackageStartDateAndPayment() throws Exception {
        // Places the fix in the city whose lot sells packages, so the list has a first row to tap.
        locate(30.0445, 121.1548, "余姚市");
        Host host = Host.grantingAll();
        MainActivity main = main(host, "13900001521", "浙B15210");
        Activity list = tapHome(host, main, "包期", BagableParkingListActivity.class);
        Host.idle(1500);
        tap(row(list, R.id.bagable_parking_list_recycler_view, 0), 2000);
        pick(list, 0);
        Activity order = host.followUntil(BagOrderCreateActivity.class, 3000);
        Host.idle(1500);
        // Before any berth is chosen, the order shows the general berth, the lot's first package
        // and today as the start.
        assertTrue(texts(order).containsAll(Arrays.asList("通用泊位", "1个月   300.00元", day(0))));

        // the berth screen: general or one of the lock berths (or any of them)
        tap(order.findViewById(R.id.berth_tv), 1000);
        Activity berths = host.followUntil(ChooseBerthActivity.class, 3000);
        Host.idle(500);
        ((CheckBox) berths.findViewById(R.id.has_lock_cb)).setChecked(true);
        Host.idle(300);
        assertTrue(shadowOf(berths).clickMenuItem(R.id.confirm));
        // Confirming with the lock filter on but no row chosen is refused with this toast.
        assertEquals("请选择泊位", toast());
        // any free lock berth, then the free ones
        assertEquals("随机泊位", Host.texts(row(berths, R.id.berth_list_recycler_view, 0)).get(0));
        // Row 0 is the random choice, so row 1 is the first concrete berth; its first six
        // characters are the berth number, which must be one of the two matching the pattern.
        String berth = Host.texts(row(berths, R.id.berth_list_recycler_view, 1)).get(0).substring(0, 6);
        assertTrue(berth, berth.matches("YM000[34]"));
        tap(row(berths, R.id.berth_list_recycler_view, 1), 300);
        assertTrue(shadowOf(berths).clickMenuItem(R.id.confirm));
        // The chooser's result code and intent are handed to the order screen directly, as a real
        // return from that screen would deliver them.
        shadowOf(order).receiveResult(berths.getIntent(), shadowOf(berths).getResultCode(),
                shadowOf(berths).getResultIntent());
        Host.idle(500);
        // a lock berth has its own packages: the general one is dropped
        List<String> shown = texts(order);
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.startsWith(berth)));
        tap(order.findViewById(R.id.pay_btn), 500);
        // Paying now is refused because the general package picked earlier doesn't apply to the
        // lock berth.
        assertEquals("请重新选择包月套餐", toast());

        tap(order.findViewById(R.id.bag_package_tv), 1000);
        // The lock berth's own two packages, priced above the general ones.
        assertEquals(Arrays.asList("1个月   450.00元", "3个月   1300.00元"), options(order));
        pick(order, 0);
        assertTrue(texts(order).contains("1个月   450.00元"));

        // the start date picker, within today .. 30 days on
        tap(order.findViewById(R.id.start_time_tv), 300);
        // Tomorrow lies inside the allowed range of today to 30 days on; the date is set on the
        // fragment's picker view and then written into the form by the confirm button.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        ((BagOrderCreateFragment) ((BagOrderCreateActivity) order).getSupportFragmentManager()
                .findFragmentById(R.id.ui_container)).pickerView.setDate(tomorrow);
        tap(order.findViewById(R.id.confirm_btn), 300);
        assertTrue(texts(order).contains(day(1)));

        // 45000 matches the 450.00 package in hundredths, so the payment spends the whole balance
        // and the profile check below expects 0.
        recharge(45000);
        tap(order.findViewById(R.id.pay_btn), 1000);
        payWith(order, R.id.balance_chk);
        // Waits 2 s for the order-check dialog and returns its texts.
        List<String> check = orderCheck(2000);
        // The validity begins on the chosen start date, tomorrow, not today.
        assertTrue(String.valueOf(check), check.get(0).startsWith("包期成功，有效期" + day(1) + "至"));
        assertEquals(0, (int) call(api().getUserProfile()).getBalance());
        // The newest package order from the server is locked to the berth picked above.
        assertEquals(berth, call(api().getBagOrders(0, 20, 1)).getList().get(0).getLock().getBerthNo());
    }
}
