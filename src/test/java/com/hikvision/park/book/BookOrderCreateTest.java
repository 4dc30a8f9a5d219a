/*
 * Runs a booking order from a user with no plate to a paid, effective booking. Paying first is
 * refused. A plate added on the server is then chosen from the plate list the order screen opens,
 * after which the screen shows the full order. The stubbed Alipay task is primed with its answer
 * and the server marks the order paid. The order check then reports the booked berth, and closing
 * its dialog finishes the screen. The booking is cancelled at the end.
 */
package com.hikvision.park.book;

import android.app.Activity;
import android.content.Intent;

import com.alipay.sdk.app.PayTask;
import com.hikvision.park.Host;
import com.hikvision.park.common.activity.NoteViewActivity;
import com.hikvision.park.yuyao.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import static com.hikvision.park.Host.toast;
import static com.hikvision.park.Host.api;
import static com.hikvision.park.Host.call;
import static com.hikvision.park.common.third.payment.PaySteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The book order: a plate is required (chosen from the plate list), the rules note, payment, the order check. */
@RunWith(RobolectricTestRunner.class)
public class BookOrderCreateTest {

    @BeforeClass
    public static void server() throws Exception {
        Host.startServer();
    }

    @Test
    public void aPlateIsRequiredThenThePaidOrderTakesEffect() throws Exception {
        locate(30.0445, 121.1548, "余姚市");
        installAlipay();
        Host host = Host.grantingAll();
        Activity order = openBookOrder(host, main(host, "13900001411"));
        // no plate yet
        tap(order.findViewById(R.id.pay_btn), 500);
        assertEquals("请先添加车辆", toast());

        call(api().addPlate("浙B14110", 1));
        // Tapping the plate area opens the plate list, which shows the plate with a separator dot
        // after the first two characters.
        tap(order.findViewById(R.id.top_plate_info_layout), 1500);
        assertTrue(texts(order).contains("浙B·14110"));
        tap(row(order, R.id.plate_list_recycler_view, 0), 1000);
        List<String> shown = texts(order);
        // The complete on-screen text in order, with the lot's first package, 30 minutes for 3.00,
        // and the same amount as the total.
        assertEquals(Arrays.asList("预约确认", "规则", "浙B14110", "阳明广场停车场", "余姚市阳明西路1号", "30分钟   3.00元", "¥3.00", "确认支付"), shown);

        assertTrue(shadowOf(order).clickMenuItem(R.id.rule));
        Intent note = shadowOf(order).getNextStartedActivity();
        assertEquals(NoteViewActivity.class.getName(), note.getComponent().getClassName());
        assertEquals(1, note.getIntExtra("note_type", 0));
        // Note type 1 with park id 1, the lot of this order.
        assertEquals(1, note.getIntExtra("park_id", 0));

        tap(order.findViewById(R.id.pay_btn), 1000);
        // Primes the stubbed PayTask with the result its next payment call returns.
        PayTask.answerNextWith("9000");
        payWith(order, R.id.alipay_chk);
        String orderNo = alipayOrderNo();
        // The server learns the payment only through this call; it must return true for the order
        // number read from the payment request.
        assertTrue(Host.server().setOrderPaid(orderNo, true));
        // Read after 3.5 s; the dialog's first text announces success with a berth number
        // beginning YM000.
        List<String> check = orderCheck(3500);
        assertTrue(String.valueOf(check), check.get(0).startsWith("预约成功，泊位YM000"));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.close_btn), 300);
        assertTrue(order.isFinishing());
        // Queried as type 2, the server reports state 1 for the paid order.
        assertEquals(1, (int) call(api().queryOrderState(orderNo, 2)).getOrderState());
        // frees the lot's bookable space for the other tests of this server
        call(api().cancelBookOrder(orderNo, "0"));
    }
}
