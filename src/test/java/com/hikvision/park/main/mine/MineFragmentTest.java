/*
 * Drives the Mine tab, tab index 2 of the main screen, against the local server in three cases: a
 * logged-out user, a logged-in user with an edited profile and a stored unread-message count, and
 * a user with the server's ICBC config switched on. The helper opened clicks one entry and reports
 * the first activity that the click started. messageIcon tells the plain message icon from the
 * new-message icon by its resource id. Server config that a test changes is restored in finally.
 */
package com.hikvision.park.main.mine;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.hikvision.common.util.SPUtils;
import com.hikvision.park.Host;
import com.hikvision.park.admininvoice.AdminInvoiceActivity;
import com.hikvision.park.adminlock.list.LockListActivity;
import com.hikvision.park.customerservice.CustomerServiceActivity;
import com.hikvision.park.loginregister.login.LoginActivity;
import com.hikvision.park.main.MainActivity;
import com.hikvision.park.setting.SettingActivity;
import com.hikvision.park.user.UserInfoEditActivity;
import com.hikvision.park.user.UserSteps;
import com.hikvision.park.user.bag.UserBagListActivity;
import com.hikvision.park.user.book.UserBookOrderListActivity;
import com.hikvision.park.user.collection.UserCollectionListActivity;
import com.hikvision.park.user.coupon.UserCouponListActivity;
import com.hikvision.park.user.message.UserMessageListActivity;
import com.hikvision.park.user.park.record.ParkingPayRecordListActivity;
import com.hikvision.park.withhold.WithholdActivity;
import com.hikvision.park.yuyao.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab: the profile or the login prompt, the message mark, the entries and the ICBC withholding entry. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @BeforeClass
    public static void server() throws Exception {
        Host.startServer();
    }

    /**
     * Calls Host.startedBy once before the click and ignores that result, then reads it again
     * after the click. Returns the first intent's class name, or null when that second read is
     * empty.
     */
    private static String opened(MainActivity main, int entry) {
        Host.startedBy(main);
        main.findViewById(entry).performClick();
        Host.idle(100);
        List<Intent> started = Host.startedBy(main);
        return started.isEmpty() ? null : started.get(0).getComponent().getClassName();
    }

    private static int messageIcon(MainActivity main) {
        TextView message = main.findViewById(R.id.navigation_message_tv_btn);
        // Index 0 of getCompoundDrawables is the left drawable. The shadow gives the resource it
        // was created from, which the tests compare with ic_navigation_message and
        // ic_navigation_message_new.
        return shadowOf(message.getCompoundDrawables()[0]).getCreatedFromResId();
    }

    @Test
    public void loggedOutMineShowsTheLoginPromptAndOnlySettingsOpensWithoutLogin() throws Exception {
        // Clears the shared session so that no login left by another test carries into the
        // logged-out checks.
        com.cloud.api.UserSession.getInstance(RuntimeEnvironment.getApplication()).clear();
        MainActivity main = Host.grantingAll().startAtMain();
        UserSteps.tab(main, 2);

        List<String> texts = Host.texts(main.getWindow().getDecorView());
        assertTrue(texts.contains(main.getString(R.string.login_or_register)));
        assertEquals(View.GONE, main.findViewById(R.id.user_info_layout).getVisibility());
        assertEquals(R.drawable.ic_navigation_message, messageIcon(main));
        // The server's config leaves ICBC withholding off: no entry.
        assertEquals(View.GONE, main.findViewById(R.id.navigation_withhold_tv_btn).getVisibility());
        assertEquals(SettingActivity.class.getName(), opened(main, R.id.navigation_setting_tv_btn));
        // Each of these three entries leads to LoginActivity while logged out, unlike settings
        // above.
        for (int entry : new int[]{R.id.top_layout, R.id.navigation_bag_tv_btn, R.id.navigation_message_tv_btn}) {
            assertEquals(LoginActivity.class.getName(), opened(main, entry));
        }
    }

    @Test
    public void loggedInMineShowsTheProfileTheMessageMarkAndOpensEachEntry() throws Exception {
        Host host = Host.grantingAll();
        MainActivity main = host.startAtMain();
        UserSteps.tab(main, 2);
        host.login("13900000901", "abc12345");
        UserSteps.post("v1/mobile/changeUserInfo", "token", UserSteps.token(), "userName", "用户0901",
                "birthday", "19950321", "gender", "2");
        // The second login comes after the changeUserInfo post, so the profile checked below is
        // the posted one. Gender "2" is expected to show as 女 and birthday 19950321 as 90后.
        host.login("13900000901", "abc12345");
        // The key is built from the user id of com.hikvision.park.common.misc.UserSession, not the
        // com.cloud.api one. Storing 2 under it is what should switch the icon to
        // ic_navigation_message_new.
        String countKey = "MESSAGE_RECEIVED_COUNT_" + com.hikvision.park.common.misc.UserSession.getInstance(main).getUserId();
        SPUtils.put(main, countKey, 2);
        // The tab is resumed so that it reads the new profile and the stored count again.
        UserSteps.resume(main);

        List<String> texts = Host.texts(main.getWindow().getDecorView());
        assertTrue(texts.containsAll(Arrays.asList("用户0901", "女", "90后")));
        assertFalse(texts.contains(main.getString(R.string.login_or_register)));
        assertEquals(R.drawable.ic_navigation_message_new, messageIcon(main));

        // The message entry comes last because opening it resets the count, which is checked right
        // after the loop.
        Object[][] entries = {
                {R.id.top_layout, UserInfoEditActivity.class}, {R.id.navigation_park_record_tv_btn, ParkingPayRecordListActivity.class},
                {R.id.navigation_book_order_tv_btn, UserBookOrderListActivity.class}, {R.id.navigation_bag_tv_btn, UserBagListActivity.class},
                {R.id.navigation_coupon_tv_btn, UserCouponListActivity.class}, {R.id.navigation_collection_tv_btn, UserCollectionListActivity.class},
                {R.id.navigation_invoice_tv_btn, AdminInvoiceActivity.class}, {R.id.navigation_lock_tv_btn, LockListActivity.class},
                {R.id.navigation_customer_service_tv_btn, CustomerServiceActivity.class},
                {R.id.navigation_setting_tv_btn, SettingActivity.class}, {R.id.navigation_message_tv_btn, UserMessageListActivity.class}};
        for (Object[] entry : entries) {
            assertEquals(((Class<?>) entry[1]).getName(), opened(main, (Integer) entry[0]));
        }
        // Opening the messages clears the count: back on Mine the plain icon shows.
        assertEquals(0, (int) (Integer) SPUtils.get(main, countKey, -1));
        UserSteps.resume(main);
        assertEquals(R.drawable.ic_navigation_message, messageIcon(main));
    }

    @Test
    public void withholdEntryShowsWhenIcbcIsOnAndOpensTheBanksPage() throws Exception {
        // setAppConfig returns the value it replaced; that value is written back in finally.
        int earlier = Host.server().setAppConfig("ICBCEnable", 1);
        try {
            Host host = Host.grantingAll();
            MainActivity main = host.startAtMain();
            UserSteps.tab(main, 2);
            host.login("13900000902", "abc12345");
            UserSteps.resume(main);
            assertEquals(View.VISIBLE, main.findViewById(R.id.navigation_withhold_tv_btn).getVisibility());

            main.findViewById(R.id.navigation_withhold_tv_btn).performClick();
            // The start is waited for with Host.until, with no fixed idle, because the page is not
            // started directly by the click.
            Host.until(() -> shadowOf(main).peekNextStartedActivity() != null);

            Intent page = Host.startedBy(main).get(0);
            assertEquals(WithholdActivity.class.getName(), page.getComponent().getClassName());
            // The url must begin with the server's base url followed by
            // v1/mobile/icbcWithhold?userId=.
            assertTrue(page.getStringExtra("url"), page.getStringExtra("url").startsWith(Host.server().baseUrl()
                    + "v1/mobile/icbcWithhold?userId="));
        } finally {
            Host.server().setAppConfig("ICBCEnable", earlier);
        }
    }
}
