/*
 * Checks the parking fee screen opened from the home screen, with its pending tab for stays still
 * parked and its arrears tab for stays left but unpaid. Stays are created directly on the local
 * server through `Bills`, so each test controls the plate, lot and parked minutes. The tests cover
 * opening a pending row's bill with its unique id, the arrears tab loading 20 rows per page with a
 * load-more footer, and paying an arrears bill from the balance, after which it leaves the tab.
 * `server()` must have started the server before any test.
 */
package com.hikvision.park.user.park.pay;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.hikvision.park.Host;
import com.hikvision.park.common.dialog.PaymentDialog;
import com.hikvision.park.common.third.payment.PaySteps;
import com.hikvision.park.main.MainActivity;
import com.hikvision.park.park.Bills;
import com.hikvision.park.park.ParkRecordDetailActivity;
import com.hikvision.park.yuyao.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Home -> parking fee: the unfinished and the unpaid (arrears) records, page by page; a row opens its bill. */
@RunWith(RobolectricTestRunner.class)
public class ParkingPayTest {

    /**
     * One server start shared by all tests in the class.
     */
    @BeforeClass
    public static void server() throws Exception {
        Host.startServer();
    }

    @Test
    public void unfinishedRecordOpensItsBill() throws Exception {
        Host host = Host.grantingAll();
        MainActivity main = PaySteps.main(host, "13900001601");
        Bills.bindPlate("浙B16011");
        // A 70-minute stay in lot 1 that is still open, so it shows as pending as "1小时10分钟". The
        // returned unique id is what the bill screen must receive.
        String uniqueId = Bills.parkedFor(1, null, "浙B16011", 70);
        ParkingPayActivity pay = Bills.tapHome(host, main, "停车缴费", ParkingPayActivity.class);

        RecyclerView pending = pay.findViewById(R.id.pending_list_recycler_view);
        assertEquals(Arrays.asList("阳明广场停车场", "浙B16011", "1小时10分钟"),
                Host.texts(pending.getChildAt(0)).subList(0, 3));
        Bills.tapRow(pending, 0);

        ParkRecordDetailActivity bill = (ParkRecordDetailActivity) host.followUntil(ParkRecordDetailActivity.class, 3000);
        // The record's id travels in a bundle extra, and the bill screen is expected to load that
        // same stay.
        assertEquals(uniqueId, bill.getIntent().getBundleExtra("park_record_detail_bundle").getString("unique_id"));
        Host.idle(1000);
        assertTrue(Host.texts(bill.getWindow().getDecorView()).containsAll(Arrays.asList("账单详情", "¥7.00", "确认支付")));
        Bills.leaveAll();
    }

    @Test
    public void arrearsTabPagesTwentyAtATime() throws Exception {
        Host host = Host.grantingAll();
        MainActivity main = PaySteps.main(host, "13900001602");
        Bills.bindPlate("浙B16021");
        // 21 stays left unpaid
        for (int i = 0; i < 21; i++) {
            // Each pass parks for 30 + i minutes and leaves without paying, giving 21 arrears of
            // 30 to 50 minutes. The 50-minute one, made last, must head the list.
            Host.server().parkOut(Bills.parkedFor(1, null, "浙B16021", 30 + i));
        }
        ParkingPayActivity pay = Bills.tapHome(host, main, "停车缴费", ParkingPayActivity.class);
        RecyclerView pending = pay.findViewById(R.id.pending_list_recycler_view);
        // Every stay has left, so the pending tab only shows its empty-state text.
        assertEquals(Arrays.asList("暂无停车记录"), Host.texts(pending));

        ((TabLayout) pay.findViewById(R.id.tabs)).getTabAt(1).select();
        Host.idle(1000);
        RecyclerView arrears = pay.findViewById(R.id.finished_list_recycler_view);
        assertEquals(21, arrears.getAdapter().getItemCount()); // 20 rows and the load-more footer
        // the last stay (50 min) comes first
        assertTrue(Host.texts(arrears.getChildAt(0)).contains("50分钟"));
        // Scrolling to the footer at position 20 loads the second page. It adds the 21st stay,
        // giving 21 rows plus the footer = 22 items.
        arrears.scrollToPosition(20);
        Host.idle(1000);
        assertEquals(22, arrears.getAdapter().getItemCount());
        arrears.scrollToPosition(21);
        Host.idle(500);
        // With all 21 rows loaded, the footer now says there is nothing more.
        TextView footer = arrears.getLayoutManager().findViewByPosition(21).findViewById(R.id.load_more_tv);
        assertEquals("没有更多了", footer.getText().toString());
    }

    @Test
    public void arrearsStayIsPaidFromItsBillAndLeavesTheTab() throws Exception {
        Host host = Host.grantingAll();
        MainActivity main = PaySteps.main(host, "13900001610");
        Bills.bindPlate("浙B16101");
        // The balance checked after paying is 100, which is 1000 − 900, the ¥9.00 bill counted in
        // hundredths of a yuan.
        Host.recharge(1000);
        // Parks 130 minutes in lot 2 and leaves, so the stay becomes arrears. ¥9.00 matches 130
        // minutes counted as 3 started hours at 3 yuan each.
        Host.server().parkOut(Bills.parkedFor(2, null, "浙B16101", 130));
        ParkingPayActivity pay = Bills.arrearsTab(host, main);
        RecyclerView arrears = pay.findViewById(R.id.finished_list_recycler_view);
        assertEquals(Arrays.asList("万达广场地下停车场", "浙B16101", "2小时10分钟"), Host.texts(arrears.getChildAt(0)).subList(0, 3));
        Bills.tapRow(arrears, 0);

        ParkRecordDetailActivity bill = Bills.follow(host, ParkRecordDetailActivity.class);
        // lot 2: 3 yuan an hour after 15 free minutes
        assertTrue(Host.texts(bill.getWindow().getDecorView()).containsAll(Arrays.asList("待付金额", "¥9.00", "确认支付")));
        // The bill's secondary button opens the payment choice dialog checked next.
        Bills.binding(bill).secondaryBtn.performClick();
        Host.idle(1000);
        assertTrue(Bills.dialog(bill) instanceof PaymentDialog);
        Bills.tapDialog(bill, R.id.pay_btn);
        // The longer wait covers the payment round trip before the bill shows it has left and owes
        // ¥0.00.
        Host.idle(3000);
        assertTrue(Host.texts(bill.getWindow().getDecorView()).containsAll(Arrays.asList("已离场", "¥0.00")));
        assertEquals(100, (int) Host.call(Host.api().getUserProfile()).getBalance());

        // Reopening the arrears tab reloads it from the server; the paid stay is gone, so only the
        // empty text is left.
        pay = Bills.arrearsTab(host, main);
        assertEquals(Arrays.asList("暂无停车记录"), Host.texts(pay.findViewById(R.id.finished_list_recycler_view)));
    }
}
