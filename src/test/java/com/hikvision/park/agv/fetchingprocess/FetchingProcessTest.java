/*
 * Drives a parked car's bill through the fetch flow against the test server and counts how many of
 * the five fetching steps the screen marks as finished. The test binds a plate and has the server
 * confirm a robot parking. It then opens the bill, confirms the no-fee dialog and follows to the
 * fetching screen. Finally it moves the server clock ahead, and after one poll all steps are lit
 * and the user's records are empty.
 */
package com.hikvision.park.agv.fetchingprocess;

import android.widget.TextView;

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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The bill of a car the AGV parked: fetching it (nothing to pay) opens the fetching steps, polled every 20 s up to the fifth. */
@RunWith(RobolectricTestRunner.class)
public class FetchingProcessTest {

    /**
     * The step labels in screen order; litSteps counts the ones in the finished colour, so 1 means
     * only the queue step is done and 5 means every step is.
     */
    private static final int[] STEPS = {R.id.fetch_process_queue_tv, R.id.fetch_process_search_tv,
            R.id.fetch_process_search_success_tv, R.id.fetch_process_transport_tv, R.id.fetch_process_car_reach_tv};

    @BeforeClass
    public static void server() throws Exception {
        Host.startServer();
    }

    /**
     * Compares each label's current text colour with the finish colour resource; only the count
     * matters, not which labels match.
     */
    private static int litSteps(FetchingProcessActivity screen) {
        int lit = 0;
        for (int id : STEPS) {
            if (((TextView) screen.findViewById(id)).getCurrentTextColor() == screen.getResources().getColor(R.color.agv_process_finish_tv_color)) {
                lit++;
            }
        }
        return lit;
    }

    @Test
    public void fetchingShowsTheStepsUntilTheCarIsOut() throws Exception {
        Host host = Host.grantingAll();
        MainActivity main = PaySteps.main(host, "13900001613");
        Bills.bindPlate("浙B16131");
        // The server records the car as parked by the robot at park 4, which is what makes the
        // bill's third button offer fetching.
        Host.call(Host.api().confirmAgvParking(4, 1));
        ParkRecordDetailActivity bill = Bills.openBill(host, main);
        assertEquals("取车", Bills.binding(bill).tertiaryBtn.getText().toString());

        Bills.binding(bill).tertiaryBtn.performClick();
        Host.idle(500);
        assertEquals("当前无需缴费，确认取车？", Bills.dialogTexts(bill).get(0));
        Bills.tapDialog(bill, R.id.positive_btn);
        FetchingProcessActivity fetching = Bills.follow(host, FetchingProcessActivity.class);
        // Straight after confirming, only the first step shows the finished colour.
        assertEquals(1, litSteps(fetching));

        // The server clock jumps 80 s ahead; the 21 s idle below is longer than one 20 s poll, so
        // at least one poll sees the advanced state and lights all five steps.
        Host.server().advanceClock(80000);
        try {
            Host.idle(21000);
            assertEquals(5, litSteps(fetching));
        } finally {
            // Undone in finally so a failed assertion doesn't leave later tests of the same server
            // with a shifted clock.
            Host.server().advanceClock(-80000);
        }
        // Once the car is out, page 1 of the user's park records comes back empty.
        assertTrue(Host.call(Host.api().getParkRecords(1, 0, 10)).getList().isEmpty());
    }
}
