/*
 * Checks the park record list reached from the Mine tab: every stay of the user's bound plate,
 * newest first, each row opening its bill. Three stays are made on the local server through
 * `Bills`: a 120-minute stay left unpaid, a 10-minute stay left within the free period, and a
 * 5-minute stay still parked. The tests then read them back in that reversed order. `server()`
 * must have started the server first.
 */
package com.hikvision.park.user.park.record;

import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.RecyclerView;

import com.hikvision.park.Host;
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

/** Mine -> park records: every stay of the user's plates, newest first; a row opens its bill. */
@RunWith(RobolectricTestRunner.class)
public class ParkingPayRecordListTest {

    /**
     * Starts the local server once before the class's test.
     */
    @BeforeClass
    public static void server() throws Exception {
        Host.startServer();
    }

    @Test
    public void recordsOfMineOpenTheirBills() throws Exception {
        Host host = Host.grantingAll();
        MainActivity main = PaySteps.main(host, "13900001603");
        Bills.bindPlate("浙B16031");
        // Kept in `finished` because this two-hour stay is the one whose bill is opened later.
        String finished = Bills.parkedFor(2, null, "浙B16031", 120);
        Host.server().parkOut(finished);
        Host.server().parkOut(Bills.parkedFor(2, null, "浙B16031", 10));
        // Made last and still parked, so it is the newest record and sits at position 0.
        Bills.parkedFor(1, null, "浙B16031", 5);
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        // Waits after switching to the Mine tab (index 2) so its record entry can be clicked.
        Host.idle(500);
        main.findViewById(R.id.navigation_park_record_tv_btn).performClick();
        ParkingPayRecordListActivity records =
                (ParkingPayRecordListActivity) host.followUntil(ParkingPayRecordListActivity.class, 3000);
        Host.idle(1000);

        RecyclerView list = records.findViewById(R.id.parking_pay_record_list_rv);
        // Newest first: the still-open 5-minute stay in lot 1 comes before the two lot-2 stays.
        assertEquals(Arrays.asList("阳明广场停车场", "浙B16031", "5分钟"), Host.texts(list.getChildAt(0)).subList(0, 3));
        // a stay that left within the free quarter hour is finished, and its row shows the fee
        assertEquals(Arrays.asList("万达广场地下停车场", "免费", "浙B16031", "10分钟"), Host.texts(list.getChildAt(1)).subList(0, 4));
        assertEquals(Arrays.asList("万达广场地下停车场", "浙B16031", "2小时0分钟"), Host.texts(list.getChildAt(2)).subList(0, 3));
        // Opens the oldest row, the 120-minute stay. Its ¥6.00 is 2 hours at 3 yuan, with nothing
        // taken off for the free quarter hour.
        Bills.tapRow(list, 2);
        ParkRecordDetailActivity bill = (ParkRecordDetailActivity) host.followUntil(ParkRecordDetailActivity.class, 3000);
        Host.idle(1000);
        // lot 2: 3 yuan an hour after 15 free minutes, still owed after leaving
        assertTrue(Host.texts(bill.getWindow().getDecorView()).containsAll(Arrays.asList("万达广场地下停车场", "¥6.00", "确认支付")));
        Bills.leaveAll();
    }
}
