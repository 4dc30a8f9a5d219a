/*
 * Exercises the complaint screen opened from the toolbar of a finished, unpaid stay's bill, under
 * Robolectric against the shared test server. Every test builds its stay with leftBill and opens
 * the complaint screen through the bill's menu. It then drives the time rows, the picker, the
 * content field and the submit button, and checks the toasts or the complaint the server stored.
 * Around each test the server clock is aligned with the device clock and restored afterwards,
 * because picked times are checked against the device's current time.
 */
package com.hikvision.park.park.complain;

import android.widget.TextView;

import com.cloud.api.bean.BillComplainInfo;
import com.cloud.api.bean.ParkRecordInfo;
import com.hikvision.park.Host;
import com.hikvision.park.common.third.payment.PaySteps;
import com.hikvision.park.main.MainActivity;
import com.hikvision.park.park.Bills;
import com.hikvision.park.park.ParkRecordDetailActivity;
import com.hikvision.park.user.park.pay.ParkingPayActivity;
import com.hikvision.park.yuyao.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The complaint menu of a left car's bill: the time pickers and their checks, the content, the submitted complaint. */
@RunWith(RobolectricTestRunner.class)
public class BillComplainTest {

    private static final long HOUR = 3600000;

    /** How far other tests moved the server's clock from the device's; the times here are compared with the device's. */
    private long skew;

    @BeforeClass
    public static void server() throws Exception {
        Host.startServer();
    }

    @Before
    public void alignClocks() {
        // Example: if earlier tests left the server an hour ahead, skew is 3600000 and the server
        // is moved back by that hour; restoreClock moves it forward again.
        skew = Host.server().now() - System.currentTimeMillis();
        Host.server().advanceClock(-skew);
    }

    @After
    public void restoreClock() {
        Host.server().advanceClock(skew);
    }

    /** A stay from two hours ago to one hour ago, left unpaid; its bill from the arrears tab. */
    private static ParkRecordDetailActivity leftBill(Host host, String phone, String plateNo) throws Exception {
        MainActivity main = PaySteps.main(host, phone);
        Bills.bindPlate(plateNo);
        // In 120 minutes ago; the clock steps back one hour for parkOut, so the leave time is one
        // hour ago, and then forward to now again.
        String uniqueId = Bills.parkedFor(1, null, plateNo, 120);
        Host.server().advanceClock(-HOUR);
        Host.server().parkOut(uniqueId);
        Host.server().advanceClock(HOUR);
        // Left without paying, the stay is listed in the arrears tab's finished list, and the
        // first row of that list opens the bill.
        ParkingPayActivity pay = Bills.arrearsTab(host, main);
        Bills.tapRow(pay.findViewById(R.id.finished_list_recycler_view), 0);
        return Bills.follow(host, ParkRecordDetailActivity.class);
    }

    private static BillComplainActivity complain(Host host, ParkRecordDetailActivity bill) throws Exception {
        shadowOf(bill).clickMenuItem(R.id.bill_complain);
        return Bills.follow(host, BillComplainActivity.class);
    }

    private static BillComplainFragment fragment(BillComplainActivity screen) {
        return (BillComplainFragment) screen.getSupportFragmentManager().getFragments().get(0);
    }

    /** Taps a time row, turns the picker to the time and confirms it. */
    private static void pick(BillComplainActivity screen, int row, Date time) {
        screen.findViewById(row).performClick();
        Calendar c = Calendar.getInstance();
        c.setTime(time);
        // The date is set on the fragment's picker instead of turning its wheels; tapping
        // confirm_btn then runs the same checks, which the toasts below show.
        fragment(screen).timePicker.setDate(c);
        screen.findViewById(R.id.confirm_btn).performClick();
        Host.idle(300);
    }

    private static String text(BillComplainActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String minute(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time));
    }

    @Test
    public void timeComplaintIsSubmitted() throws Exception {
        Host host = Host.grantingAll();
        ParkRecordDetailActivity bill = leftBill(host, "13900001609", "浙B16091");
        // The stay's id comes from the bundle the bill was started with, and it names the stay in
        // the server calls below.
        String uniqueId = bill.getIntent().getBundleExtra("park_record_detail_bundle").getString("unique_id");
        ParkRecordInfo stay = Host.call(Host.api().fetchBill(uniqueId, 1, 2, ""));
        assertTrue(Bills.menuItem(bill, R.id.bill_complain).isVisible());
        BillComplainActivity screen = complain(host, bill);
        // The rows show the server's times cut to their first 16 characters, yyyy-MM-dd HH:mm.
        assertEquals(stay.getParkStartTime().substring(0, 16), text(screen, R.id.park_start_time_value_tv));
        assertEquals(stay.getParkEndTime().substring(0, 16), text(screen, R.id.park_leave_time_value_tv));

        Date start = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(text(screen, R.id.park_start_time_value_tv));
        String later = minute(start.getTime() + 30 * 60000);
        // Entry moved from two hours ago to one and a half hours ago still lies before the leave
        // time of one hour ago, so it is accepted.
        pick(screen, R.id.park_start_edit_rl, new Date(start.getTime() + 30 * 60000));
        assertEquals(later, text(screen, R.id.park_start_time_value_tv));
        ((TextView) screen.findViewById(R.id.complain_content_et)).setText("晚到了半小时");
        screen.findViewById(R.id.submit_btn).performClick();
        Host.idle(1000);

        assertEquals("申诉提交成功", Host.toast());
        assertTrue(screen.isFinishing());
        BillComplainInfo info = Host.call(Host.api().getBillComplainInfo(uniqueId, 1));
        // The stored complaint must hold state 2, type 1, the edited entry, the untouched leave
        // time and the content.
        assertEquals(Arrays.asList(2, 1, later, stay.getParkEndTime().substring(0, 16), "晚到了半小时"), Arrays.asList(
                info.getComplainState(), info.getComplainType(), info.getParkStartTime(), info.getParkEndTime(), info.getComplainContent()));
    }

    @Test
    public void noParkingComplaintIsShownReadOnlyAfterwards() throws Exception {
        Host host = Host.grantingAll();
        ParkRecordDetailActivity bill = leftBill(host, "13900001610", "浙B16101");
        BillComplainActivity screen = complain(host, bill);
        // The no-parking box clears the time box; the complaint is then submitted without any
        // times or content being set.
        screen.findViewById(R.id.no_parking_cb).performClick();
        assertTrue(!fragment(screen).timeCheckBox.isChecked());
        screen.findViewById(R.id.submit_btn).performClick();
        Host.idle(1000);
        assertEquals("申诉提交成功", Host.toast());

        // Reopened from the same bill, the screen shows the pending complaint read-only, with no
        // submit button.
        screen = complain(host, bill);
        List<String> texts = Host.texts(screen.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("申诉处理中", "申诉类型：未停车")));
        assertTrue(!screen.findViewById(R.id.submit_btn).isShown());
    }

    @Test
    public void pickedTimesAreChecked() throws Exception {
        Host host = Host.grantingAll();
        // Device time, made equal to the server's by alignClocks, is the base for the picked times
        // below.
        long now = System.currentTimeMillis();
        BillComplainActivity screen = complain(host, leftBill(host, "13900001611", "浙B16111"));
        String start = text(screen, R.id.park_start_time_value_tv), leave = text(screen, R.id.park_leave_time_value_tv);

        // 30 minutes ago is after the leave time of about one hour ago, so the entry is refused
        // and the picker stays open.
        pick(screen, R.id.park_start_edit_rl, new Date(now - 30 * 60000));
        assertEquals("入场时间不能晚于离场时间，请重新选择入场时间", Host.toast());
        assertTrue(fragment(screen).timePicker.isShowing()); // a refused time keeps the picker open
        screen.findViewById(R.id.cancel_btn).performClick();
        // Three hours ago is before the entry two hours ago, so this leave time is refused as
        // well.
        pick(screen, R.id.park_leave_edit_rl, new Date(now - 3 * HOUR));
        assertEquals("离场时间须晚于入场时间，请重新选择离场时间", Host.toast());
        assertEquals(Arrays.asList(start, leave), Arrays.asList(text(screen, R.id.park_start_time_value_tv),
                text(screen, R.id.park_leave_time_value_tv)));

        // the picker keeps to its range; a time after the one it was opened at is refused as well
        BillComplainFragment fragment = fragment(screen);
        // The listener is called directly with a time an hour ahead, which the picker's range
        // would not let a tap reach.
        TimePickerSelectListener select = new TimePickerSelectListener(fragment, Calendar.getInstance());
        Date later = new Date(System.currentTimeMillis() + HOUR);
        // Type 2 is the leave time, as the toast shows; a future leave time is refused against the
        // current time.
        fragment.pickingType = 2;
        select.onTimeSelect(later, null);
        assertEquals("离场时间不能晚于当前时间，请重新选择离场时间", Host.toast());
        fragment.pickingType = 1;
        // With no leave time to compare with, a future entry time is still refused against the
        // current time.
        fragment.parkEndDate = null; // a leave time the server did not give
        select.onTimeSelect(later, null);
        assertEquals("入场时间不能晚于当前时间，请重新选择入场时间", Host.toast());
        assertEquals(Arrays.asList(start, leave), Arrays.asList(text(screen, R.id.park_start_time_value_tv),
                text(screen, R.id.park_leave_time_value_tv)));
    }
}
