/*
 * Checks the My messages screen, whose content comes from messages pushed to the device rather
 * than from the server. `messages` logs a user in, pushes two personal notices and one public one,
 * then opens the list from the Mine tab. The tests read rows through `laidOut` and `titleColor`,
 * which need the recycler laid out before any holder can be found. They cover the personal/public
 * split and oldest-first order, the title colour change once a message is opened, and deleting
 * through a confirm dialog. They also check that a per-user unread counter kept in shared
 * preferences is not raised by re-opening or recreating an already read message.
 */
package com.hikvision.park.user.message;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.hikvision.common.util.SPUtils;
import com.hikvision.park.Host;
import com.hikvision.park.common.dialog.ConfirmDialog;
import com.hikvision.park.main.MainActivity;
import com.hikvision.park.yuyao.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.hikvision.park.common.third.jpush.JPushReceiverTest.push;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My messages from the Mine tab: personal and public tabs from the local database, read state, detail, delete. */
@RunWith(RobolectricTestRunner.class)
public class UserMessageListTest {

    /**
     * Starts the local server once for the whole class, before any test runs.
     */
    @BeforeClass
    public static void server() throws Exception {
        Host.startServer();
    }

    /** Logs in from the app's start, receives three messages and opens My messages from the Mine tab. */
    static UserMessageListActivity messages(Host host, String phone) throws Exception {
        MainActivity main = host.startAtMain();
        host.login(phone, "pass12345");
        // Pushed out of time order: this 9:00 message arrives before the 8:00 one, so the list's
        // oldest-first order must come from the timestamps and not from arrival. Messages with the
        // third value 1 or 2 show on the personal tab, and the one with 1001 shows on the public
        // tab.
        push("缴费成功", "停车费7.00元已支付", 2, 602, "2024-05-02 09:00:00");
        push("停车提醒", "您的车辆已入场", 1, 601, "2024-05-01 08:00:00");
        push("系统公告", "春节期间停车场开放", 1001, 603, "2024-05-03 10:00:00");
        Host.mineTab(main);
        main.findViewById(R.id.navigation_message_tv_btn).performClick();
        UserMessageListActivity list = (UserMessageListActivity) host.followUntil(UserMessageListActivity.class, 5000);
        Host.idle(300);
        return list;
    }

    /**
     * Forces an exact 480×1600 measure and layout so the recycler binds its rows. Callers lay out
     * again after any change, because a new list is not bound until this runs.
     */
    static RecyclerView laidOut(UserMessageListActivity list, int id) {
        RecyclerView rows = list.findViewById(id);
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 1600);
        return rows;
    }

    /**
     * Reads the title colour of the bound row at `position`. The row must be on screen after
     * `laidOut`, or `findViewHolderForAdapterPosition` returns null and this throws.
     */
    static int titleColor(RecyclerView rows, int position) {
        return ((TextView) rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.message_title_tv))
                .getCurrentTextColor();
    }

    @Test
    public void tabsSplitPersonalAndPublicMessagesAndOpeningOneMarksItRead() throws Exception {
        Host host = Host.grantingAll();
        UserMessageListActivity list = messages(host, "13900001911");
        RecyclerView personal = laidOut(list, R.id.personal_message_list_recycler_view);
        // Oldest first.
        assertEquals(List.of("停车提醒", "2024-05-01 08:00:00", "您的车辆已入场", "缴费成功", "2024-05-02 09:00:00",
                "停车费7.00元已支付"), Host.texts(personal));
        // Colour of an unread title; position 1 is the payment notice, which has not been opened
        // yet.
        int unread = list.getResources().getColor(R.color.txt_black_color);
        assertEquals(unread, titleColor(personal, 1));

        // Opening the 9:00 payment notice is what marks it read.
        personal.findViewHolderForAdapterPosition(1).itemView.performClick();
        Host.idle(300);
        MessageDetailActivity detail = (MessageDetailActivity) host.followUntil(MessageDetailActivity.class, 3000);
        assertEquals(List.of("缴费成功", "停车费7.00元已支付"), Host.texts(detail.getWindow().getDecorView()));
        // Back from the detail screen finishes it, returning to the list still held in `list`.
        detail.onBackPressed();
        assertTrue(detail.isFinishing());

        ((TabLayout) list.findViewById(R.id.tabs)).getTabAt(1).select();
        // Switching to the public tab shows only the 1001-typed notice.
        Host.idle(300);
        assertEquals(List.of("系统公告", "2024-05-03 10:00:00", "春节期间停车场开放"),
                Host.texts(laidOut(list, R.id.public_message_list_recycler_view)));
        ((TabLayout) list.findViewById(R.id.tabs)).getTabAt(0).select();
        Host.idle(300);
        // Returning to the personal tab needs a new layout pass before reading colours. Position
        // 1, just opened, now uses the read colour, while position 0 was never opened and keeps
        // the unread one.
        personal = laidOut(list, R.id.personal_message_list_recycler_view);
        assertEquals(list.getResources().getColor(R.color.message_title_content_read_color), titleColor(personal, 1));
        assertEquals(unread, titleColor(personal, 0));
    }

    @Test
    public void deletingAMessageAsksFirst() throws Exception {
        Host host = Host.grantingAll();
        UserMessageListActivity list = messages(host, "13900001912");
        RecyclerView personal = laidOut(list, R.id.personal_message_list_recycler_view);

        // A long press on the oldest message raises the delete confirmation rather than deleting
        // at once.
        personal.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        Host.idle(300);
        // Declining returns the dialog text and must leave the 8:00 notice in the list.
        assertEquals(list.getString(R.string.confirm_delete_message_or_not), answer(list, false));
        assertTrue(Host.texts(laidOut(list, R.id.personal_message_list_recycler_view)).contains("停车提醒"));

        personal.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        Host.idle(300);
        // Accepting removes the row, so only the 9:00 payment notice remains.
        answer(list, true);
        assertEquals(List.of("缴费成功", "2024-05-02 09:00:00", "停车费7.00元已支付"),
                Host.texts(laidOut(list, R.id.personal_message_list_recycler_view)));

        // Gone from the database too: the list opened again.
        list.finish();
        // A new activity reloads from the local database, proving the delete was stored and not
        // only taken off the adapter.
        UserMessageListActivity again = host.start(UserMessageListActivity.class, new Intent());
        assertEquals(List.of("缴费成功", "2024-05-02 09:00:00", "停车费7.00元已支付"),
                Host.texts(laidOut(again, R.id.personal_message_list_recycler_view)));
    }

    @Test
    public void aReadMessageOpenedAgainOrTurnedLeavesANewOneCounted() throws Exception {
        Host host = Host.grantingAll();
        UserMessageListActivity list = messages(host, "13900001913");
        // Opens the 8:00 notice once so it counts as read.
        laidOut(list, R.id.personal_message_list_recycler_view).findViewHolderForAdapterPosition(0).itemView.performClick();
        Host.idle(300);
        host.followUntil(MessageDetailActivity.class, 3000).onBackPressed();
        push("停车提醒", "您的车辆已离场", 1, 604, "2024-05-04 08:00:00");
        // The received-message counter is kept per user, under a key ending in the session's user
        // id.
        String countKey = "MESSAGE_RECEIVED_COUNT_" + com.hikvision.park.common.misc.UserSession.getInstance(list).getUserId();
        // Only the 604 message pushed after the read one is counted, so the counter is 1.
        assertEquals(1, (int) (Integer) SPUtils.get(list, countKey, 0));

        // Opens the same, already read message a second time.
        laidOut(list, R.id.personal_message_list_recycler_view).findViewHolderForAdapterPosition(0).itemView.performClick();
        Host.idle(300);
        // Builds the detail screen from the intent just started and recreates it, as a rotation
        // would. The counter must still read 1 afterwards, so neither path marks anything read
        // twice.
        Robolectric.buildActivity(MessageDetailActivity.class, host.nextStarted()).setup().recreate();
        Host.idle(300);
        assertEquals(1, (int) (Integer) SPUtils.get(list, countKey, 0));
    }

    /**
     * Finds the confirm dialog among the child fragments of the screen in `ui_container`. It reads
     * the dialog's message, taps OK when `ok` is true and Cancel otherwise, waits, and returns the
     * message. If no such dialog is attached it fails the test.
     */
    private static String answer(UserMessageListActivity list, boolean ok) {
        Fragment screen = list.getSupportFragmentManager().findFragmentById(R.id.ui_container);
        for (Fragment f : screen.getChildFragmentManager().getFragments()) {
            if (f instanceof ConfirmDialog && f.isAdded()) {
                String text = ((TextView) f.getView().findViewById(R.id.content_tv)).getText().toString();
                f.getView().findViewById(ok ? R.id.positive_btn : R.id.negative_btn).performClick();
                Host.idle(300);
                return text;
            }
        }
        throw new AssertionError("no confirm dialog");
    }
}
