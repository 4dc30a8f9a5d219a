package com.hikvision.park.probe;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.hikvision.park.Host;
import com.hikvision.park.main.MainActivity;
import com.hikvision.park.splash.SplashActivity;
import com.hikvision.park.user.message.UserMessageListActivity;
import com.hikvision.park.user.message.MessageDetailActivity;
import com.hikvision.park.yuyao.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Probe19Test {

    @BeforeClass
    public static void server() throws Exception {
        Host.startServer();
    }

    static void p(String s, Activity a) {
        System.out.println("SCREEN " + s + " " + Host.texts(a.getWindow().getDecorView()));
    }

    static void push(String title, String content, String extra) {
        Intent i = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED");
        i.putExtra("cn.jpush.android.TITLE", title);
        i.putExtra("cn.jpush.android.MESSAGE", content);
        i.putExtra("cn.jpush.android.EXTRA", extra);
        i.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        RuntimeEnvironment.getApplication().sendBroadcast(i);
        Host.idle(300);
    }

    static int icon(MainActivity main) {
        TextView tv = main.findViewById(R.id.navigation_message_tv_btn);
        return shadowOf(tv.getCompoundDrawables()[0]).getCreatedFromResId();
    }

    @Test
    public void probe() throws Exception {
        Host host = Host.grantingAll();
        host.start(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        MainActivity main = (MainActivity) host.followUntil(MainActivity.class, 20000);
        host.login("13900001999", "pass12345");
        FragmentTabHost tabs = main.findViewById(android.R.id.tabhost);
        tabs.setCurrentTab(2);
        Host.idle(500);
        System.out.println("ICON " + icon(main) + " new=" + R.drawable.ic_navigation_message_new + " plain=" + R.drawable.ic_navigation_message);
        push("停车提醒", "您的车辆已入场", "{\"msgType\":1,\"msgId\":11,\"msgTime\":\"2024-05-01 10:00:00\"}");
        push("系统公告", "春节停车场开放通知", "{\"msgType\":1001,\"msgId\":12,\"msgTime\":\"2024-05-02 10:00:00\"}");
        NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification n : shadowOf(nm).getAllNotifications()) {
            System.out.println("NOTIF " + shadowOf(n).getContentTitle() + " / " + shadowOf(n).getContentText() + " -> " + shadowOf(n.contentIntent).getSavedIntent());
        }
        tabs.setCurrentTab(0);
        Host.idle(300);
        tabs.setCurrentTab(2);
        Host.idle(300);
        System.out.println("ICON " + icon(main));
        main.findViewById(R.id.navigation_message_tv_btn).performClick();
        Activity list = host.followUntil(UserMessageListActivity.class, 5000);
        Host.idle(500);
        p("list", list);
        android.support.design.widget.TabLayout tl = list.findViewById(R.id.tabs);
        tl.getTabAt(1).select();
        Host.idle(500);
        p("public", list);
        tl.getTabAt(0).select();
        Host.idle(500);
        RecyclerView rv = list.findViewById(R.id.personal_message_list_recycler_view);
        rv.measure(0, 0); rv.layout(0, 0, 480, 800);
        rv.getChildAt(0).performClick();
        Host.idle(300);
        Activity detail = host.followUntil(MessageDetailActivity.class, 3000);
        p("detail", detail);
        detail.onBackPressed();
        Host.idle(300);
        System.out.println("ICON " + icon(main));
        // notification tap
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        n.contentIntent.send();
        Host.idle(300);
        Intent next = host.nextStarted();
        System.out.println("TAP " + next);
    }
}
