package com.hikvision.park.book;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import com.hikvision.park.Host;
import com.hikvision.park.common.third.payment.PaySteps;
import com.hikvision.park.main.MainActivity;
import com.hikvision.park.yuyao.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PbBookExploreTest {
    @BeforeClass
    public static void server() throws Exception {
        Host.startServer();
        org.robolectric.shadows.ShadowLog.stream = System.out;
    }

    static void p(String s, Object o) { System.out.println("### " + s + ": " + o); }

    @Test
    public void book() throws Exception {
        PaySteps.locate(30.0445, 121.1548, "余姚市");
        Host host = Host.grantingAll();
        MainActivity main = PaySteps.main(host, "13900001401");
        PaySteps.call(PaySteps.api().addPlate("浙B12345", 1));
        PaySteps.call(PaySteps.api().collectPark(1));
        PaySteps.recharge(10000);
        BookParkingListActivity list = PaySteps.tapHome(host, main, "预约停车", BookParkingListActivity.class);
        Host.idle(2000);
        p("list", PaySteps.texts(list));
        TabLayout tabs = list.findViewById(R.id.tabs);
        tabs.getTabAt(1).select();
        Host.idle(1000);
        p("tab1", PaySteps.texts(list));
        tabs.getTabAt(2).select();
        Host.idle(2000);
        p("tab2", PaySteps.texts(list));
        p("toast", PaySteps.toast());
        RecyclerView rv = list.findViewById(R.id.parking_list_recycler_view);
        rv.measure(0, 0); rv.layout(0, 0, 480, 800);
        p("rv children", rv.getChildCount());
        rv.getChildAt(0).performClick();
        Host.idle(1500);
        p("after row", PaySteps.texts(list));
        PaySteps.tap(list.findViewById(R.id.confirm_btn), 500);
        Activity create = host.followUntil(BookOrderCreateActivity.class, 3000);
        Host.idle(500);
        p("create", PaySteps.texts(create));
        PaySteps.tap(create.findViewById(R.id.pay_btn), 500);
        p("toast", PaySteps.toast());
        PaySteps.tap(create.findViewById(R.id.top_plate_info_layout), 1500);
        p("plates", PaySteps.texts(create));
        RecyclerView plates = null;
        java.util.ArrayDeque<android.view.View> q = new java.util.ArrayDeque<>();
        q.add(create.getWindow().getDecorView());
        while (!q.isEmpty()) { android.view.View v = q.poll(); if (v instanceof RecyclerView) plates = (RecyclerView) v; if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) q.add(((android.view.ViewGroup) v).getChildAt(i)); }
        plates.measure(0, 0); plates.layout(0, 0, 480, 800);
        p("plate rows", plates.getChildCount());
        PaySteps.tap(plates.getChildAt(0), 1000);
        p("after plate", PaySteps.texts(create));
        PaySteps.tap(create.findViewById(R.id.pay_btn), 1500);
        p("after pay", PaySteps.texts(create));
        PaySteps.payWith(create, R.id.balance_chk);
        p("after balance", PaySteps.toast() + " " + (PaySteps.shownDialog() == null ? null : Host.texts(PaySteps.shownDialog().getWindow().getDecorView())));
        Host.idle(2000);
        p("after 2s", PaySteps.shownDialog() == null ? null : Host.texts(PaySteps.shownDialog().getWindow().getDecorView()));
        p("finishing", create.isFinishing());
        PaySteps.tap(PaySteps.shownDialog().findViewById(R.id.close_btn), 300);
        p("finishing2", create.isFinishing());
        ((android.support.v4.app.FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        Host.idle(1000);
        PaySteps.tap(main.findViewById(R.id.navigation_book_order_tv_btn), 300);
        Activity orders = host.followUntil(com.hikvision.park.user.book.UserBookOrderListActivity.class, 3000);
        Host.idle(1500);
        p("orders", PaySteps.texts(orders));
        PaySteps.tap(orders.findViewById(R.id.book_order_btn), 1500);
        p("after cancel btn", PaySteps.texts(orders) + " " + PaySteps.toast());
        android.support.v4.app.DialogFragment d = PaySteps.dialog(orders, com.hikvision.park.common.dialog.OrderCancelPreviewDialog.class);
        p("preview", d == null ? null : Host.texts(d.getDialog().getWindow().getDecorView()));
        TabLayout t = orders.findViewById(R.id.tabs);
        t.getTabAt(2).select(); Host.idle(1500);
        p("refund tab", PaySteps.texts(orders));
        t.getTabAt(1).select(); Host.idle(1500);
        p("finished tab", PaySteps.texts(orders));
        t.getTabAt(0).select(); Host.idle(1500);
        RecyclerView ul = orders.findViewById(R.id.usable_list_recycler_view);
        ul.measure(0, 0); ul.layout(0, 0, 480, 800);
        p("usable rows", ul.getChildCount());
        PaySteps.tap(ul.getChildAt(0), 1500);
        p("detail", PaySteps.texts(orders));
        Host.idle(2000);
        p("detail 2s", PaySteps.texts(orders));
    }
}
