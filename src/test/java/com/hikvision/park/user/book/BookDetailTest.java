/*
 * Robolectric test of a book order's detail, run against the class's server. A fresh account books
 * lot 1 and opens the order from the Mine tab's book order list. The countdown is checked while
 * the main looper's clock moves forward. The order is then cancelled through its preview dialog
 * and booked again from the cancelled detail.
 */
package com.hikvision.park.user.book;

import android.app.Activity;
import android.os.Looper;

import com.hikvision.park.Host;
import com.hikvision.park.book.BookOrderCreateActivity;
import com.hikvision.park.common.dialog.OrderCancelPreviewDialog;
import com.hikvision.park.main.MainActivity;
import com.hikvision.park.yuyao.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import static com.hikvision.park.Host.toast;
import static com.hikvision.park.common.third.payment.PaySteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A book order's detail: its state and countdown, cancel after the preview, then book again. */
@RunWith(RobolectricTestRunner.class)
public class BookDetailTest {

    @BeforeClass
    public static void server() throws Exception {
        Host.startServer();
    }

    @Test
    public void stateCountdownCancelAndBookAgain() throws Exception {
        Host host = Host.grantingAll();
        MainActivity main = main(host, "13900001431", "浙B14310");
        String orderNo = book(1, "浙B14310");
        Activity orders = openMine(host, main, R.id.navigation_book_order_tv_btn, UserBookOrderListActivity.class);
        // Tapping the first row shows the detail inside the same screen, so its texts are read
        // from orders.
        tap(row(orders, R.id.usable_list_recycler_view, 0), 1000);
        List<String> shown = texts(orders);
        assertEquals("预约订单详情", shown.get(0));
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("阳明广场停车场", "余姚市阳明西路1号", "浙B14310",
                "剩余29分钟", "3.00元/30分钟", "订单号：" + orderNo, "取消预约")));

        // the countdown runs on the screen's clock
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        // Two minutes on the looper's clock take the countdown from 29 to 27 minutes.
        assertTrue(texts(orders).contains("剩余27分钟"));

        tap(orders.findViewById(R.id.action_btn), 1000);
        // The preview offers back the booking's 3.00 deposit.
        assertEquals("确定取消订单吗？取消后将退还押金3.00元", dialogTexts(orders, OrderCancelPreviewDialog.class).get(0));
        tap(dialog(orders, OrderCancelPreviewDialog.class).getDialog().findViewById(R.id.positive_btn), 1500);
        assertEquals("预约订单已取消", toast());
        shown = texts(orders);
        assertTrue(shown.toString(), shown.contains("再次预约"));
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.startsWith("退款完成时间")));

        // After cancelling, the same action button offers booking again; option 0 leads to the
        // create screen with the 30-minute choice for 3.00.
        tap(orders.findViewById(R.id.action_btn), 1000);
        pick(orders, 0);
        Activity order = host.followUntil(BookOrderCreateActivity.class, 3000);
        Host.idle(300);
        assertTrue(texts(order).contains("30分钟   3.00元"));
    }
}
