/*
 * Checks the coupon row of a car's bill under Robolectric: the chooser screen started from the
 * bill, its result handed back by hand, and the fees the bill shows afterwards. Each test gives
 * its user a coupon through getQRCodeResult, parks the car 70 minutes back (fee ¥7.00) and opens
 * the bill from the parking fee screen. toggleCoupon is the shared path: it opens the chooser,
 * flips the first coupon and returns whether that coupon was ticked, so two calls in a row untick
 * and then retick it.
 */
package com.hikvision.park.park.choosecoupon;

import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;

import com.hikvision.park.Host;
import com.hikvision.park.common.third.payment.PaySteps;
import com.hikvision.park.common.dialog.ConfirmDialog;
import com.hikvision.park.main.MainActivity;
import com.hikvision.park.park.Bills;
import com.hikvision.park.park.ParkRecordDetailActivity;
import com.hikvision.park.yuyao.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The bill's coupon row: the chooser lists the usable coupons; the chosen one lowers the fee, one covering it is confirmed without paying. */
@RunWith(RobolectricTestRunner.class)
public class CouponChooseTest {

    @BeforeClass
    public static void server() throws Exception {
        Host.startServer();
    }

    private static List<String> screen(ParkRecordDetailActivity bill) {
        return Host.texts(bill.getWindow().getDecorView());
    }

    /** Taps the coupon row, the first coupon in the chooser and its confirm item; returns whether it was ticked before. */
    private static boolean toggleCoupon(Host host, ParkRecordDetailActivity bill) throws Exception {
        // The primary button opens the coupon chooser as a screen started for a result.
        Bills.binding(bill).primaryBtn.performClick();
        CouponChooseListActivity chooser = (CouponChooseListActivity) host.followUntil(CouponChooseListActivity.class, 3000);
        Host.idle(1000);
        RecyclerView list = chooser.findViewById(R.id.coupon_choose_list_recycler_view);
        assertEquals(Arrays.asList("代金券", "阳明广场5元停车券"), Host.texts(list.getChildAt(0)).subList(0, 2));
        // Read before the tap, so the caller learns which state the bill had chosen.
        boolean ticked = ((CheckBox) list.getChildAt(0).findViewById(R.id.select_chk)).isChecked();
        Bills.tapRow(list, 0);
        shadowOf(chooser).clickMenuItem(R.id.confirm);
        assertTrue(chooser.isFinishing());
        // The chooser's result reaches the bill only through Bills.returnResult, which also drops
        // the chooser from the started list.
        Bills.returnResult(host, bill, chooser);
        return ticked;
    }

    @Test
    public void chosenCouponLowersTheFee() throws Exception {
        Host host = Host.grantingAll();
        MainActivity main = PaySteps.main(host, "13900001607");
        Bills.bindPlate("浙B16071");
        Host.call(Host.api().getQRCodeResult("MSP-COUPON-YM5"));
        Bills.parkedFor(1, null, "浙B16071", 70);
        ParkRecordDetailActivity bill = Bills.openBill(host, main);
        // the server picks the best usable coupon: 7 yuan less 5
        assertTrue(screen(bill).containsAll(Arrays.asList("¥7.00", "¥5.00", "¥2.00", "阳明广场5元停车券")));

        // First toggle: the coupon came ticked, so unticking it shows 不使用, a ¥0.00 discount and
        // the full ¥7.00 due.
        assertTrue(toggleCoupon(host, bill));
        assertTrue(screen(bill).containsAll(Arrays.asList("不使用", "¥0.00", "¥7.00")));
        assertFalse(screen(bill).contains("¥2.00"));

        // Second toggle finds it unticked and ticks it again: ¥5.00 off, ¥2.00 due.
        assertFalse(toggleCoupon(host, bill));
        assertTrue(screen(bill).toString(), screen(bill).containsAll(Arrays.asList("¥5.00", "¥2.00", "阳明广场5元停车券")));
        Bills.leaveAll();
    }

    @Test
    public void couponCoveringTheFeeIsConfirmedWithoutPaying() throws Exception {
        Host host = Host.grantingAll();
        MainActivity main = PaySteps.main(host, "13900001608");
        Bills.bindPlate("浙B16081");
        Host.call(Host.api().getQRCodeResult("MSP-COUPON-60MIN"));
        Bills.parkedFor(1, null, "浙B16081", 70);
        ParkRecordDetailActivity bill = Bills.openBill(host, main);
        assertTrue(screen(bill).containsAll(Arrays.asList("¥7.00", "1小时免费停车券")));

        // With the fee fully covered, the pay button opens a confirm dialog instead of the payment
        // dialog.
        Bills.binding(bill).secondaryBtn.performClick();
        Host.idle(1000);
        assertTrue(Bills.dialog(bill) instanceof ConfirmDialog);
        Bills.tapDialog(bill, R.id.positive_btn);
        Host.idle(3000);

        assertTrue(screen(bill).toString(), screen(bill).contains("已缴费，请在15分钟内离场"));
        // its record: nothing paid, the coupon took off the whole fee
        assertTrue(Host.texts(Bills.binding(bill).payRecordList).containsAll(Arrays.asList("¥0.00", "¥7.00")));
        // The used coupon comes first in the coupon list fetched with these arguments.
        assertEquals("1小时免费停车券", Host.call(Host.api().getCouponList("", 10, 2)).getList().get(0).getCouponName());
        Bills.leaveAll();
    }
}
