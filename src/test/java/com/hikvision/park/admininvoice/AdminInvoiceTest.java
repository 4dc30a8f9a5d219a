/*
 * Drives the invoice screens reached from the Mine tab against the server started once per JVM.
 * paidStay builds a parked, paid and exited stay on the server, and invoiceHome goes from the
 * app's start through login and plate binding to the invoice home, making one paid stay per lot on
 * the way. withText and row find views in the built hierarchy, and row forces a layout so the list
 * binds its rows. One test checks how chosen park records are summed, limited to one group and
 * invoiced; the other checks sending an invoice record again by email.
 */
package com.hikvision.park.admininvoice;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.cloud.api.ParkingApi;
import com.cloud.api.bean.OrderBean;
import com.hikvision.park.Host;
import com.hikvision.park.admininvoice.chooseparkrecord.ChooseParkRecordActivity;
import com.hikvision.park.admininvoice.invoicerecord.detail.InvoiceDetailActivity;
import com.hikvision.park.admininvoice.invoicerecord.list.InvoiceRecordListActivity;
import com.hikvision.park.main.MainActivity;
import com.hikvision.park.yuyao.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import static com.hikvision.park.Host.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Invoices from the Mine tab: choosing paid park records for an invoice, the invoice records, sending one again. */
@RunWith(RobolectricTestRunner.class)
public class AdminInvoiceTest {

    @BeforeClass
    public static void server() throws Exception {
        Host.startServer();
    }

    /** A two-hour stay of the plate in the lot, paid by Alipay before leaving; returns its uniqueId. */
    static String paidStay(ParkingApi api, int parkId, String plateNo) {
        // parkIn returns the stay's uniqueId; moving the server clock by 2 × 3600 × 1000 =
        // 7,200,000 ms makes the stay two hours long before the order is created.
        String stay = Host.server().parkIn(parkId, null, plateNo, 1);
        Host.server().advanceClock(2 * 3600 * 1000L);
        // The order is made through the app's own client, so it belongs to the logged-in user; the
        // assertion fails if the server does not mark the order number paid.
        OrderBean order = call(api.createOrder(stay, parkId, 1, "", 1));
        assertTrue(Host.server().setOrderPaid(order.getOrderNo(), true));
        Host.server().parkOut(stay);
        return stay;
    }

    /** Logs in from the app's start, binds the plate and opens the invoice home from the Mine tab. */
    static AdminInvoiceActivity invoiceHome(Host host, String phone, String plateNo, int... lots) throws Exception {
        MainActivity main = host.startAtMain();
        // Login runs once the main screen is shown, because it returns to the screen that opened
        // it and leaves the main activity current for the calls below.
        host.login(phone, "pass12345");
        ParkingApi api = new ParkingApi(main);
        call(api.addPlate(plateNo, 1));
        // One paid stay per lot, in argument order, so the last lot given becomes the newest
        // record.
        for (int lot : lots) {
            paidStay(api, lot, plateNo);
        }
        Host.mineTab(main);
        main.findViewById(R.id.navigation_invoice_tv_btn).performClick();
        AdminInvoiceActivity home = (AdminInvoiceActivity) host.followUntil(AdminInvoiceActivity.class, 5000);
        // An exact list: the invoice home must show these three visible texts and no others.
        assertEquals(List.of("开具发票", "选择停车记录", "开票记录"), Host.texts(home.getWindow().getDecorView()));
        return home;
    }

    /**
     * Depth-first search returning the first TextView whose text equals the given one, or null;
     * unlike Host.texts it does not skip hidden views.
     */
    static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static View row(RecyclerView list, int position) {
        // Measuring and laying out at exactly 480 × 1600 px makes the RecyclerView create and bind
        // holders; without a layout findViewHolderForAdapterPosition finds none and the
        // dereference throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Taps one row, lets the looper run 300 ms, then returns the chosen-count and total-amount
     * labels in that order.
     */
    private static List<String> tapRecord(ChooseParkRecordActivity screen, int position) {
        row(screen.findViewById(R.id.park_record_list_rv), position).performClick();
        Host.idle(300);
        return List.of(((TextView) screen.findViewById(R.id.choose_record_count_tv)).getText().toString(),
                ((TextView) screen.findViewById(R.id.choose_record_amount_tv)).getText().toString());
    }

    @Test
    public void chosenRecordsOfOneGroupAreSummedAndInvoiced() throws Exception {
        Host host = Host.grantingAll();
        // Newest first: lot 2 (余姚, 6.00), lot 1 (余姚, 7.00), lot 3 (宁波, 12.00).
        AdminInvoiceActivity home = invoiceHome(host, "13900002001", "浙B20011", 3, 1, 2);
        withText(home.getWindow().getDecorView(), "选择停车记录").performClick();
        Intent opened = host.nextStarted();
        // Built by hand from the started intent rather than through host.start so the controller
        // is kept for the pause and resume further down.
        ActivityController<ChooseParkRecordActivity> controller = Robolectric.buildActivity(ChooseParkRecordActivity.class, opened).setup();
        ChooseParkRecordActivity screen = controller.get();
        Host.idle(500);
        // Only for its layout side effect, so the bound rows show up in the texts read next.
        row(screen.findViewById(R.id.park_record_list_rv), 0);
        List<String> texts = Host.texts(screen.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("万达广场地下停车场", "开票金额：6.00元", "阳明广场停车场",
                "开票金额：7.00元", "天一广场停车场", "开票金额：12.00元", "已选择：0条", "合计金额：0.00元")));
        // With nothing chosen the next button stays disabled.
        assertFalse(screen.findViewById(R.id.next_btn).isEnabled());

        assertEquals(List.of("已选择：1条", "合计金额：6.00元"), tapRecord(screen, 0));
        // Row 0 is 6.00 and row 1 is 7.00, so two chosen records total 6.00 + 7.00 = 13.00.
        assertEquals(List.of("已选择：2条", "合计金额：13.00元"), tapRecord(screen, 1));
        // Another group's record can't join.
        assertEquals(List.of("已选择：2条", "合计金额：13.00元"), tapRecord(screen, 2));
        assertEquals(screen.getString(R.string.record_cannot_choose), ShadowToast.getTextOfLatestToast());
        // Tapping a chosen row again drops it, 13.00 − 6.00 = 7.00; the next tap restores 13.00,
        // so a tap toggles the choice.
        assertEquals(List.of("已选择：1条", "合计金额：7.00元"), tapRecord(screen, 0));
        assertEquals(List.of("已选择：2条", "合计金额：13.00元"), tapRecord(screen, 0));

        screen.findViewById(R.id.next_btn).performClick();
        Host.idle(500);
        Intent page = shadowOf(screen).getNextStartedActivity();
        InvoiceWebViewActivity web = host.start(InvoiceWebViewActivity.class, page);
        // The web screen loads the URL carried in the invoice_url extra; the page itself is then
        // fetched from the server to check it shows the 13.00 total.
        String url = shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
        assertEquals(page.getStringExtra("invoice_url"), url);
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("金额：13.00元"));
        }

        // Back from the invoice page, the list is loaded again: only the other group's record is left.
        web.finish();
        // Pausing and resuming the chooser stands for coming back to it, which reloads the list
        // from the server.
        controller.pause().resume();
        Host.idle(500);
        row(screen.findViewById(R.id.park_record_list_rv), 0);
        texts = Host.texts(screen.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("天一广场停车场") && !texts.contains("阳明广场停车场"));
        assertTrue(texts.containsAll(List.of("已选择：0条", "合计金额：0.00元")));
    }

    @Test
    public void anInvoiceIsSentAgainToAWellFormedAddressOnly() throws Exception {
        Host host = Host.grantingAll();
        AdminInvoiceActivity home = invoiceHome(host, "13900002002", "浙B20021");
        ParkingApi api = new ParkingApi(home);
        // A single 7.00 stay in lot 1; getInvoiceUrl then issues its invoice on the server so the
        // record list has one row.
        String stay = paidStay(api, 1, "浙B20021");
        call(api.getInvoiceUrl(stay, "1", "余姚市"));

        withText(home.getWindow().getDecorView(), "开票记录").performClick();
        InvoiceRecordListActivity records = (InvoiceRecordListActivity) host.followUntil(InvoiceRecordListActivity.class, 5000);
        Host.idle(500);
        RecyclerView list = records.findViewById(R.id.invoice_list_recycler_view);
        List<String> row = Host.texts(row(list, 0));
        assertTrue(row.toString(), row.containsAll(List.of("开票成功", "发票内容：停车费", "7.00元")));
        row(list, 0).performClick();
        InvoiceDetailActivity detail = (InvoiceDetailActivity) host.followUntil(InvoiceDetailActivity.class, 3000);
        Host.idle(300);
        EditText email = detail.findViewById(R.id.email_address_et);
        View send = detail.findViewById(R.id.send_invoice_again_btn);

        // An address without a dot in its domain is refused with the email_illegal toast, and the
        // detail screen stays open.
        email.setText("user@example");
        send.performClick();
        Host.idle(500);
        assertEquals(detail.getString(R.string.email_illegal), ShadowToast.getTextOfLatestToast());
        assertFalse(detail.isFinishing());

        // Spaces around a valid address are accepted; the check at the end shows the server kept
        // it trimmed.
        email.setText(" user@example.com ");
        send.performClick();
        Host.idle(500);
        assertEquals(detail.getString(R.string.send_invoice_again_success), ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());

        // The server keeps the address: the record opened again offers it.
        InvoiceRecordListActivity again = host.start(InvoiceRecordListActivity.class, records.getIntent());
        Host.idle(500);
        row(again.findViewById(R.id.invoice_list_recycler_view), 0).performClick();
        detail = (InvoiceDetailActivity) host.followUntil(InvoiceDetailActivity.class, 3000);
        assertEquals("user@example.com", ((EditText) detail.findViewById(R.id.email_address_et)).getText().toString());
    }
}
