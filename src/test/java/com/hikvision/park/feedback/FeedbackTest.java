/*
 * Tests feedback as reached from customer service: the submit form, the record list paged from the
 * server, and a record's detail with or without a reply. feedback opens customer service through
 * CustomerServiceTest.customerService, clicks its feedback row and checks that FeedbackFragment
 * now fills ui_container. laidOut forces a fixed 480 by 4000 layout on a list so its rows get view
 * holders. The first test puts twenty feedbacks on the account through the app's own ParkingApi,
 * then submits one through the form. Each test uses a separate phone number.
 */
package com.hikvision.park.feedback;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.cloud.api.ParkingApi;
import com.cloud.api.UserSession;
import com.hikvision.park.Host;
import com.hikvision.park.customerservice.CustomerServiceTest;
import com.hikvision.park.customerservice.CustomerServiceActivity;
import com.hikvision.park.customerservice.CustomerServiceFragment;
import com.hikvision.park.feedback.record.detail.FeedbackRecordDetailActivity;
import com.hikvision.park.feedback.record.list.FeedbackRecordListActivity;
import com.hikvision.park.yuyao.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Feedback from customer service: submitting, my feedback records page by page, a record's detail with the reply. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @BeforeClass
    public static void server() throws Exception {
        Host.startServer();
    }

    /** Mine tab -> customer service -> the feedback row. */
    static CustomerServiceActivity feedback(Host host, String phone) throws Exception {
        CustomerServiceActivity screen = CustomerServiceTest.customerService(host, phone);
        screen.findViewById(R.id.feedback_rl).performClick();
        Host.idle(300);
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.ui_container) instanceof FeedbackFragment);
        return screen;
    }

    static RecyclerView laidOut(RecyclerView list) {
        // Measuring and laying out by hand gives the list a size, so
        // findViewHolderForAdapterPosition has bound rows to return; the 4000 height leaves room
        // for many rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        Host.idle(500);
        return list;
    }

    @Test
    public void submittedFeedbackIsListedPageByPageAndShowsTheReply() throws Exception {
        String phone = "13900001831";
        Host host = Host.grantingAll();
        CustomerServiceActivity screen = feedback(host, phone);
        // 20 earlier feedbacks, sent through the app's client.
        ParkingApi api = new ParkingApi(screen);
        Long userId = UserSession.getInstance(screen).getUserInfo().getUserId();
        for (int i = 1; i <= 20; i++) {
            AtomicReference<Object> done = new AtomicReference<>();
            // The success handler stores an empty string and the error handler stores the
            // throwable, so done becomes non-null either way.
            api.submitFeedback("旧反馈" + i, userId, 1).subscribe(v -> done.set(""), done::set);
            // Waits in steps of 50, at most 30 times (1500 in all); a submit that never finishes
            // does not stop the loop.
            for (int t = 0; t < 30 && done.get() == null; t++) {
                Host.idle(50);
            }
        }

        ((EditText) screen.findViewById(R.id.content_et)).setText("停车场入口指示不清楚");
        screen.findViewById(R.id.submit_btn).performClick();
        Host.idle(500);
        // A successful submit shows feedback_success and returns the container to
        // CustomerServiceFragment.
        assertEquals(screen.getString(R.string.feedback_success), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.ui_container) instanceof CustomerServiceFragment);

        screen.findViewById(R.id.feedback_rl).performClick();
        Host.idle(300);
        shadowOf(screen).clickMenuItem(R.id.feedback_record);
        FeedbackRecordListActivity records = host.start(FeedbackRecordListActivity.class, shadowOf(screen).getNextStartedActivity());
        Host.idle(500);
        // The first page holds 20, the newest first; reaching its end loads the last one, then there is no more.
        RecyclerView list = laidOut(records.findViewById(R.id.feedback_record_list_recycler_view));
        // A second layout pass lets the list show what the load at the end of the first page
        // added.
        laidOut(list);
        // 22 items are 21 feedbacks plus one trailing item whose text is checked below.
        assertEquals(22, list.getAdapter().getItemCount());
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < 21; i++) {
            titles.add(Host.texts(list.findViewHolderForAdapterPosition(i).itemView).get(0));
        }
        List<String> expected = new ArrayList<>();
        for (int i = 1; i <= 20; i++) {
            expected.add("旧反馈" + i);
        }
        expected.add("停车场入口指示不清楚");
        // Built oldest first, then reversed to match the list: the form's feedback at position 0
        // and the first of the twenty at position 20.
        Collections.reverse(expected);
        assertEquals(expected, titles);
        assertTrue(Host.texts(list).contains("没有更多了"));

        // The reply is set on the server before the record is opened, so its detail shows it.
        Host.server().replyFeedback(phone, "已通知停车场增设指示牌");
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        FeedbackRecordDetailActivity detail = host.start(FeedbackRecordDetailActivity.class, shadowOf(records).getNextStartedActivity());
        Host.idle(500);
        assertTrue(Host.texts(detail.getWindow().getDecorView()).containsAll(
                List.of("反馈详情", "停车场入口指示不清楚", "客服回复：已通知停车场增设指示牌")));
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        detail = host.start(FeedbackRecordDetailActivity.class, shadowOf(records).getNextStartedActivity());
        Host.idle(500);
        // The second newest, the twentieth of the batch, has no reply and shows the no-reply text.
        assertTrue(Host.texts(detail.getWindow().getDecorView()).containsAll(List.of("旧反馈20", "暂无回复")));
    }

    @Test
    public void emptyFeedbackIsNotSentAndTheContentIsFiltered() throws Exception {
        Host host = Host.grantingAll();
        CustomerServiceActivity screen = feedback(host, "13900001832");
        EditText content = screen.findViewById(R.id.content_et);
        View submit = screen.findViewById(R.id.submit_btn);
        // Submit starts disabled, is enabled by one character and disabled again when the text is
        // cleared.
        assertFalse(submit.isEnabled());
        content.setText("a");
        assertTrue(submit.isEnabled());
        content.setText("");
        assertFalse(submit.isEnabled());
        ShadowToast.reset();
        // A click on the disabled button must show no toast and must leave the form in place.
        submit.performClick();
        Host.idle(500);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.ui_container) instanceof FeedbackFragment);

        // Characters of ClearEditText.INVALID_CHAR are dropped and typing stops at 100 characters.
        for (char typed : ("<停车>&\"'\\" + "好".repeat(120)).toCharArray()) {
            content.append(String.valueOf(typed));
        }
        assertEquals("停车" + "好".repeat(98), content.getText().toString());

        shadowOf(screen).clickMenuItem(R.id.feedback_record);
        FeedbackRecordListActivity records = host.start(FeedbackRecordListActivity.class, shadowOf(screen).getNextStartedActivity());
        Host.idle(500);
        RecyclerView list = laidOut(records.findViewById(R.id.feedback_record_list_recycler_view));
        // This account has no records, so the list shows no_feedback_record.
        assertTrue(Host.texts(list).contains(records.getString(R.string.no_feedback_record)));
    }
}
