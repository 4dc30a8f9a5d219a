/*
 * Sends the app JPush broadcasts the way the push service would and checks what follows: storage
 * in the message list, the Mine tab's message icon, the posted notification, and the screen a tap
 * on it starts. push builds the message-received broadcast, and notifications reads the shadow
 * notification manager. mineMark shows the Mine tab again and returns the message icon's resource
 * id, and tap fires a notification's content intent. The tests cover a normal message, a feedback
 * reply that is only notified, a message arriving with no one logged in, and which tag and alias
 * results the receiver repeats.
 */
package com.hikvision.park.common.third.jpush;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.widget.TextView;

import com.cloud.api.ParkingApi;
import com.cloud.api.UserSession;
import com.hikvision.park.Host;
import com.hikvision.park.feedback.record.detail.FeedbackRecordDetailActivity;
import com.hikvision.park.main.MainActivity;
import com.hikvision.park.splash.SplashActivity;
import com.hikvision.park.user.message.MessageDetailActivity;
import com.hikvision.park.user.message.UserMessageListActivity;
import com.hikvision.park.yuyao.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;

import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pushed messages, as the JPush service broadcasts them: stored, counted for the Mine mark, notified, opened. */
@RunWith(RobolectricTestRunner.class)
public class JPushReceiverTest {

    @BeforeClass
    public static void server() throws Exception {
        Host.startServer();
    }

    /** The broadcast the JPush service sends for a custom message. */
    public static void push(String title, String content, int msgType, long msgId, String msgTime) {
        // Sent with the app's package set, so the broadcast goes to the app's own receiver.
        Context app = RuntimeEnvironment.getApplication();
        // The extra is a JSON string with msgType, msgId and msgTime; the two numbers are unquoted
        // and the time is quoted.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED")
                .setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.TITLE", title)
                .putExtra("cn.jpush.android.MESSAGE", content)
                .putExtra("cn.jpush.android.EXTRA",
                        "{\"msgType\":" + msgType + ",\"msgId\":" + msgId + ",\"msgTime\":\"" + msgTime + "\"}"));
        // Delivery and the receiver's work run on the main looper, so the idle lets them finish
        // before anything is asserted.
        Host.idle(300);
    }

    static List<Notification> notifications() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // All notifications posted so far in this test's application.
        return shadowOf(manager).getAllNotifications();
    }

    /** The Mine tab shown again (the mark is read on resume); the id of the message entry's icon. */
    static int mineMark(MainActivity main) {
        FragmentTabHost tabs = main.findViewById(android.R.id.tabhost);
        // Tab 0 is shown first, so that selecting tab 2 actually switches tabs and shows Mine
        // again.
        tabs.setCurrentTab(0);
        Host.idle(200);
        tabs.setCurrentTab(2);
        Host.idle(200);
        TextView entry = main.findViewById(R.id.navigation_message_tv_btn);
        // The first compound drawable is the entry's left icon; the resource it was created from
        // tells the plain icon from the new-message one.
        return shadowOf(entry.getCompoundDrawables()[0]).getCreatedFromResId();
    }

    /** The intent a tap on the notification starts. */
    static Intent tap(Notification notification, Host host) throws Exception {
        // send fires the PendingIntent as a tap would; the started intent is then read through
        // Host.
        notification.contentIntent.send();
        Host.idle(200);
        return host.nextStarted();
    }

    @Test
    public void aPushedMessageIsStoredMarkedAndItsNotificationOpensIt() throws Exception {
        Host host = Host.grantingAll();
        MainActivity main = host.startAtMain();
        host.login("13900001901", "pass12345");
        // Before any push, the entry shows the plain icon.
        assertEquals(R.drawable.ic_navigation_message, mineMark(main));

        push("停车提醒", "您的车辆浙B19011已入场", 1, 501, "2024-05-01 10:00:00");

        assertEquals(R.drawable.ic_navigation_message_new, mineMark(main));
        // The only notification so far, carrying the pushed title and content.
        Notification notification = notifications().get(0);
        assertEquals("停车提醒", shadowOf(notification).getContentTitle());
        assertEquals("您的车辆浙B19011已入场", shadowOf(notification).getContentText());
        main.findViewById(R.id.navigation_message_tv_btn).performClick();
        UserMessageListActivity list = (UserMessageListActivity) host.followUntil(UserMessageListActivity.class, 5000);
        Host.idle(300);
        assertTrue(Host.texts(list.getWindow().getDecorView()).containsAll(List.of("停车提醒", "您的车辆浙B19011已入场")));

        // Tapped while the app runs: the message's detail, and Back goes to the main screen.
        ActivityManager activities = (ActivityManager) main.getSystemService(Context.ACTIVITY_SERVICE);
        // The activity manager's shadow reports one task based on the splash screen and holding
        // two activities; the tap's routing reads this task list.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = new ComponentName(main, SplashActivity.class);
        task.numActivities = 2;
        shadowOf(activities).setTasks(List.of(task));
        Intent opened = tap(notification, host);
        assertEquals(MessageDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The detail is started from the tapped intent, so its extras are the ones the
        // notification carried.
        MessageDetailActivity detail = host.start(MessageDetailActivity.class, opened);
        assertTrue(Host.texts(detail.getWindow().getDecorView()).containsAll(List.of("停车提醒", "您的车辆浙B19011已入场")));
        detail.onBackPressed();
        Host.idle(200);
        assertEquals(MainActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertTrue(detail.isFinishing());
        // Read now, and still one message (the detail saved it under its stored id).
        list = host.start(UserMessageListActivity.class, new Intent());
        TextView title = list.findViewById(R.id.message_title_tv);
        assertEquals(list.getResources().getColor(R.color.message_title_content_read_color), title.getCurrentTextColor());
        // The list holds exactly one message's title, time and content, so a second stored copy
        // would fail this check.
        assertEquals(List.of("停车提醒", "2024-05-01 10:00:00", "您的车辆浙B19011已入场"),
                Host.texts(list.findViewById(R.id.personal_message_list_recycler_view)));
    }

    @Test
    public void aFeedbackReplyIsNotStoredAndOpensTheFeedbackDetail() throws Exception {
        String phone = "13900001902";
        Host host = Host.grantingAll();
        MainActivity main = host.startAtMain();
        host.login(phone, "pass12345");
        // Holds the outcome of the feedback call: an empty string on success, the error on
        // failure, null while pending.
        AtomicReference<Object> sent = new AtomicReference<>();
        // Feedback is sent through the app's own API with the logged-in user's id, so the server
        // has a record to reply to.
        new ParkingApi(main).submitFeedback("夜间照明太暗", UserSession.getInstance(main).getUserInfo().getUserId(), 1)
                .subscribe(v -> sent.set(""), sent::set);
        Host.idle(1000);
        assertEquals("", sent.get());
        // The reply returns the feedback record id, which the push then carries as msgId.
        long recordId = Host.server().replyFeedback(phone, "已加装照明灯");

        push("意见反馈", "您的反馈有新的回复", 8001, recordId, "2024-05-02 10:00:00");

        // A feedback reply leaves the icon plain.
        assertEquals(R.drawable.ic_navigation_message, mineMark(main));
        // The tap opens the feedback detail for that record, which shows both the question and the
        // reply.
        Intent opened = tap(notifications().get(0), host);
        assertEquals(FeedbackRecordDetailActivity.class.getName(), opened.getComponent().getClassName());
        FeedbackRecordDetailActivity detail = host.start(FeedbackRecordDetailActivity.class, opened);
        Host.idle(500);
        assertTrue(Host.texts(detail.getWindow().getDecorView()).containsAll(List.of("夜间照明太暗", "客服回复：已加装照明灯")));
        main.findViewById(R.id.navigation_message_tv_btn).performClick();
        UserMessageListActivity list = (UserMessageListActivity) host.followUntil(UserMessageListActivity.class, 5000);
        Host.idle(300);
        // The message list stays empty because the reply wasn't stored.
        assertTrue(Host.texts(list.getWindow().getDecorView()).contains(list.getString(R.string.no_message)));
    }

    @Test
    public void aMessageWithoutALoggedInUserIsDropped() throws Exception {
        // No one logged in (the app's session object outlives a test in this JVM).
        UserSession session = UserSession.getInstance(RuntimeEnvironment.getApplication());
        // Both user and token are cleared so the receiver finds no login.
        session.setUserInfo(null);
        session.setToken(null);
        Host host = Host.grantingAll();
        MainActivity main = host.startAtMain();

        push("系统公告", "停车场春节开放时间", 1001, 502, "2024-05-03 10:00:00");

        // Without a login, no notification is posted.
        assertEquals(List.of(), notifications());
        host.login("13900001903", "pass12345");
        // Logging in afterwards shows no mark, and the list's second tab is empty, so the message
        // wasn't kept for later.
        assertEquals(R.drawable.ic_navigation_message, mineMark(main));
        main.findViewById(R.id.navigation_message_tv_btn).performClick();
        UserMessageListActivity list = (UserMessageListActivity) host.followUntil(UserMessageListActivity.class, 5000);
        Host.idle(300);
        ((android.support.design.widget.TabLayout) list.findViewById(R.id.tabs)).getTabAt(1).select();
        Host.idle(300);
        assertTrue(Host.texts(list.getWindow().getDecorView()).contains(list.getString(R.string.no_message)));
    }

    @Test
    public void aTagOrAliasOperationIsRetriedOnlyAfterATimeoutOrABusyService() {
        // The results JPush hands to the app's result receiver (registered in the manifest).
        Context app = RuntimeEnvironment.getApplication();
        JPushOperatorResultReceiver results = new JPushOperatorResultReceiver();
        // The stub's request count is taken first so only the requests caused here are compared.
        int before = JPushInterface.requests.size();
        // Six results in turn: tag and alias results with 6002 or 6014 are repeated with their own
        // sequence, tags or alias, while 6005 and 0 cause nothing. A result with no tags becomes a
        // clean, and one with no alias becomes a delete.
        results.onTagOperatorResult(app, new JPushMessage(1001, 6002, null, Set.of("000000")));
        results.onAliasOperatorResult(app, new JPushMessage(1003, 6014, "aliasName_7", null));
        results.onTagOperatorResult(app, new JPushMessage(1002, 6014, null, null));
        results.onAliasOperatorResult(app, new JPushMessage(1004, 6002, null, null));
        results.onTagOperatorResult(app, new JPushMessage(1001, 6005, null, Set.of("000000")));
        results.onAliasOperatorResult(app, new JPushMessage(1003, 0, "aliasName_7", null));
        // Exactly four requests, in the order their results arrived.
        assertEquals(List.of("setTags 1001 [000000]", "setAlias 1003 aliasName_7", "cleanTags 1002", "deleteAlias 1004"),
                JPushInterface.requests.subList(before, JPushInterface.requests.size()));
    }
}
