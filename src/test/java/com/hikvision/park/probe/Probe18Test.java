package com.hikvision.park.probe;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.cloud.api.ParkingApi;
import com.hikvision.park.Host;
import com.hikvision.park.customerservice.CustomerServiceActivity;
import com.hikvision.park.main.MainActivity;
import com.hikvision.park.splash.SplashActivity;
import com.hikvision.park.user.coupon.UserCouponListActivity;
import com.hikvision.park.feedback.record.list.FeedbackRecordListActivity;
import com.hikvision.park.feedback.record.detail.FeedbackRecordDetailActivity;
import com.hikvision.park.yuyao.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Probe18Test {

    @BeforeClass
    public static void server() throws Exception {
        Host.startServer();
    }

    static void p(String s, Activity a) {
        System.out.println("SCREEN " + s + " " + Host.texts(a.getWindow().getDecorView()));
    }

    @Test
    public void probe() throws Exception {
        Host host = Host.grantingAll();
        host.start(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        MainActivity main = (MainActivity) host.followUntil(MainActivity.class, 20000);
        host.login("13900001899", "pass12345");
        ParkingApi api = new ParkingApi(main);
        api.getQRCodeResult("MSP-COUPON-YM5").subscribe(r -> System.out.println("QR " + r), e -> e.printStackTrace());
        Host.idle(1000);
        System.out.println("TOKEN " + com.cloud.api.UserSession.getInstance(main).getToken());
        api.getQRCodeResult("MSP-COUPON-60MIN").subscribe(r -> System.out.println("QR " + r), e -> e.printStackTrace());
        Host.idle(1000);
        FragmentTabHost tabs = main.findViewById(android.R.id.tabhost);
        tabs.setCurrentTab(2);
        Host.idle(500);
        main.findViewById(R.id.navigation_coupon_tv_btn).performClick();
        Activity coupons = host.followUntil(UserCouponListActivity.class, 5000);
        Host.idle(1000);
        p("coupons", coupons);
        android.support.design.widget.TabLayout tl = coupons.findViewById(R.id.tabs);
        tl.getTabAt(1).select();
        Host.idle(1000);
        p("used", coupons);
        tl.getTabAt(2).select();
        Host.idle(1000);
        p("expired", coupons);
        if (true) return;
        tl.getTabAt(0).select();
        Host.idle(1000);
        tl.getTabAt(2).select();
        Host.idle(1000);
        p("expired after 8 days", coupons);

        main.findViewById(R.id.navigation_customer_service_tv_btn).performClick();
        Activity cs = host.followUntil(CustomerServiceActivity.class, 5000);
        Host.idle(1000);
        p("cs", cs);
        cs.findViewById(R.id.customer_service_phone_rl).performClick();
        Host.idle(1000);
        p("cs dialog", cs);
        System.out.println("FRAGS " + ((android.support.v4.app.FragmentActivity) cs).getSupportFragmentManager().getFragments());
        cs.findViewById(R.id.feedback_rl).performClick();
        Host.idle(1000);
        p("feedback", cs);
        EditText content = cs.findViewById(R.id.content_et);
        System.out.println("SUBMIT enabled " + cs.findViewById(R.id.submit_btn).isEnabled());
        content.setText("停车场入口指示不清楚");
        cs.findViewById(R.id.submit_btn).performClick();
        Host.idle(1000);
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
        p("after submit", cs);
        Activity list = host.start(FeedbackRecordListActivity.class, new Intent());
        Host.idle(1000);
        p("records", list);
        RecyclerView rv = list.findViewById(R.id.feedback_record_list_recycler_view);
        rv.measure(0, 0); rv.layout(0, 0, 480, 800);
        rv.getChildAt(0).performClick();
        Host.idle(500);
        Intent next = shadowOf(list).getNextStartedActivity();
        System.out.println("NEXT " + next);
        Activity detail = host.start(FeedbackRecordDetailActivity.class, next);
        Host.idle(1000);
        p("detail", detail);
    }
}
