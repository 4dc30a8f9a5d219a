package com.hikvision.park.probe;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.cloud.api.ParkingApi;
import com.cloud.api.bean.OrderBean;
import com.hikvision.park.Host;
import com.hikvision.park.admininvoice.AdminInvoiceActivity;
import com.hikvision.park.admininvoice.InvoiceWebViewActivity;
import com.hikvision.park.admininvoice.chooseparkrecord.ChooseParkRecordActivity;
import com.hikvision.park.admininvoice.invoicerecord.list.InvoiceRecordListActivity;
import com.hikvision.park.admininvoice.invoicerecord.detail.InvoiceDetailActivity;
import com.hikvision.park.main.MainActivity;
import com.hikvision.park.splash.SplashActivity;
import com.hikvision.park.yuyao.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import rx.Observable;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Probe20Test {

    @BeforeClass
    public static void server() throws Exception {
        Host.startServer();
    }

    static void p(String s, Activity a) {
        System.out.println("SCREEN " + s + " " + Host.texts(a.getWindow().getDecorView()));
    }

    static <T> T await(Observable<T> o) {
        AtomicReference<Object> box = new AtomicReference<>();
        o.subscribe(v -> box.set(v == null ? "" : v), e -> box.set(e));
        for (int i = 0; i < 50 && box.get() == null; i++) Host.idle(100);
        if (box.get() instanceof Throwable) throw new AssertionError((Throwable) box.get());
        return (T) box.get();
    }

    static void paidStay(ParkingApi api, int parkId, String plate) {
        String id = Host.server().parkIn(parkId, null, plate, 1);
        Host.server().advanceClock(2 * 3600 * 1000L);
        OrderBean order = await(api.createOrder(id, parkId, 1, "", 1));
        Host.server().setOrderPaid(order.getOrderNo(), true);
        Host.server().parkOut(id);
    }

    @Test
    public void probe() throws Exception {
        Host host = Host.grantingAll();
        host.start(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        MainActivity main = (MainActivity) host.followUntil(MainActivity.class, 20000);
        host.login("13900002099", "pass12345");
        ParkingApi api = new ParkingApi(main);
        await(api.addPlate("浙B20991", 1));
        paidStay(api, 3, "浙B20991");
        paidStay(api, 1, "浙B20991");
        paidStay(api, 2, "浙B20991");
        FragmentTabHost tabs = main.findViewById(android.R.id.tabhost);
        tabs.setCurrentTab(2);
        Host.idle(500);
        main.findViewById(R.id.navigation_invoice_tv_btn).performClick();
        Activity home = host.followUntil(AdminInvoiceActivity.class, 5000);
        p("home", home);
        byText(home.getWindow().getDecorView(), "选择停车记录").performClick();
        Activity choose = host.followUntil(ChooseParkRecordActivity.class, 5000);
        Host.idle(1000);
        p("choose", choose);
        RecyclerView rv = choose.findViewById(R.id.park_record_list_rv);
        rv.measure(0, 0); rv.layout(0, 0, 480, 1600);
        System.out.println("CHILDREN " + rv.getChildCount());
        row(rv, 0).performClick(); Host.idle(300);
        p("sel1", choose);
        row(rv, 1).performClick(); Host.idle(300);
        p("sel2", choose);
        row(rv, 2).performClick(); Host.idle(300);
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
        choose.findViewById(R.id.next_btn).performClick();
        Host.idle(1000);
        Activity web = host.followUntil(InvoiceWebViewActivity.class, 5000);
        Host.idle(1000);
        p("web", web);
        android.webkit.WebView wv = null;
        System.out.println("WEBURL " + shadowOf((android.webkit.WebView) findWeb(web.getWindow().getDecorView())).getLastLoadedUrl());
        byText(home.getWindow().getDecorView(), "开票记录").performClick();
        Activity records = host.followUntil(InvoiceRecordListActivity.class, 5000);
        Host.idle(1000);
        p("records", records);
        RecyclerView rr = records.findViewById(R.id.invoice_list_recycler_view);
        rr.measure(0, 0); rr.layout(0, 0, 480, 1600);
        row(rr, 0).performClick(); Host.idle(300);
        Activity detail = host.followUntil(InvoiceDetailActivity.class, 5000);
        Host.idle(500);
        p("detail", detail);
        EditText email = detail.findViewById(R.id.email_address_et);
        email.setText("user@example");
        detail.findViewById(R.id.send_invoice_again_btn).performClick(); Host.idle(500);
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
        email.setText("user@example.com");
        detail.findViewById(R.id.send_invoice_again_btn).performClick(); Host.idle(1000);
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast() + " finishing=" + detail.isFinishing());
    }

    static android.view.View row(RecyclerView rv, int i) {
        rv.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(1600, android.view.View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 1600);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    static android.view.View byText(android.view.View v, String t) {
        if (v instanceof android.widget.TextView && t.equals(((android.widget.TextView) v).getText().toString())) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.view.View w = byText(((android.view.ViewGroup) v).getChildAt(i), t);
                if (w != null) return w;
            }
        }
        return null;
    }

    static android.view.View findWeb(android.view.View v) {
        if (v instanceof android.webkit.WebView) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.view.View w = findWeb(((android.view.ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }
}
