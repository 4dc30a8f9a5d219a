package com.hikvision.park.bag;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.hikvision.park.Host;
import com.hikvision.park.common.third.payment.PaySteps;
import com.hikvision.park.main.MainActivity;
import com.hikvision.park.yuyao.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PbBagExploreTest {
    @BeforeClass
    public static void server() throws Exception {
        Host.startServer();
        org.robolectric.shadows.ShadowLog.stream = System.out;
    }

    static void p(String s, Object o) { System.out.println("### " + s + ": " + o); }

    static RecyclerView rv(Activity a, int id) {
        RecyclerView r = a.findViewById(id);
        r.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        r.layout(0, 0, 480, 800);
        return r;
    }

    @Test
    public void bag() throws Exception {
        PaySteps.locate(30.0445, 121.1548, "余姚市");
        Host host = Host.grantingAll();
        MainActivity main = PaySteps.main(host, "13900001501", "浙B15001");
        PaySteps.recharge(200000);
        BagableParkingListActivity list = PaySteps.tapHome(host, main, "包期", BagableParkingListActivity.class);
        Host.idle(2500);
        p("list", PaySteps.texts(list));
        PaySteps.tap(rv(list, R.id.bagable_parking_list_recycler_view).getChildAt(0), 2000);
        p("after row", PaySteps.texts(list) + " toast " + PaySteps.toast());
        PaySteps.tap(list.findViewById(R.id.confirm_btn), 500);
        Activity create = host.followUntil(BagOrderCreateActivity.class, 3000);
        Host.idle(2000);
        p("create", PaySteps.texts(create));
        PaySteps.tap(create.findViewById(R.id.berth_tv), 1500);
        Activity berth = host.followUntil(com.hikvision.park.bag.chooseberth.ChooseBerthActivity.class, 3000);
        Host.idle(1000);
        p("berth", PaySteps.texts(berth));
        Host.idle(500);
        PaySteps.tap(create.findViewById(R.id.start_time_tv), 500);
        p("start picker", PaySteps.texts(create));
        PaySteps.tap(create.findViewById(R.id.confirm_btn), 1000);
        p("after start", PaySteps.texts(create));
        PaySteps.tap(create.findViewById(R.id.pay_btn), 1500);
        PaySteps.payWith(create, R.id.balance_chk);
        Host.idle(2000);
        p("after pay", PaySteps.toast() + " " + (PaySteps.shownDialog() == null ? null : Host.texts(PaySteps.shownDialog().getWindow().getDecorView())));
        PaySteps.tap(PaySteps.shownDialog().findViewById(R.id.close_btn), 300);
        p("finishing", create.isFinishing());
        ((android.support.v4.app.FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        Host.idle(1000);
        PaySteps.tap(main.findViewById(R.id.navigation_bag_tv_btn), 300);
        Activity bags = host.followUntil(com.hikvision.park.user.bag.UserBagListActivity.class, 3000);
        Host.idle(1500);
        p("bags", PaySteps.texts(bags));
    }
}
