/*
 * Exercises sharing a lock to another phone user. The owner reaches the share homepage through
 * ShareSettingTest.homepage, which adds the lock and turns sharing on with today as end date and a
 * limit of 1, and then submits phone numbers on the share-by-phone screen. An unregistered number
 * is refused and a short one keeps the button disabled; once the account exists on the test server
 * the share succeeds. The same Host then logs in as the beneficiary, who sees the lock marked as
 * shared, the owner and end date on its detail, and no modify menu.
 */
package com.hikvision.park.adminlock.share.sharebyphone;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.hikvision.park.Host;
import com.hikvision.park.adminlock.detail.LockDetailActivity;
import com.hikvision.park.adminlock.list.LockListActivity;
import com.hikvision.park.adminlock.share.ShareHomepageActivity;
import com.hikvision.park.yuyao.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import static com.hikvision.park.adminlock.add.AddLockTest.messages;
import static com.hikvision.park.adminlock.add.AddLockTest.toasted;
import static com.hikvision.park.adminlock.add.AddLockTest.lockList;
import static com.hikvision.park.adminlock.add.AddLockTest.row;
import static com.hikvision.park.Host.until;
import static com.hikvision.park.adminlock.detail.LockDetailTest.detail;
import static com.hikvision.park.adminlock.share.sharesetting.ShareSettingTest.homepage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Sharing a lock to a phone user from the share homepage; the beneficiary then finds it in the lock list. */
@RunWith(RobolectricTestRunner.class)
public class ShareByPhoneTest {

    @BeforeClass
    public static void server() throws Exception {
        Host.startServer();
    }

    /** Opens share-by-phone from the homepage and submits the phone: the screen, after the server's answer. */
    public static ShareByPhoneActivity shareTo(Host host, ShareHomepageActivity home, String phone) throws Exception {
        home.findViewById(R.id.share_by_phone_btn).performClick();
        ShareByPhoneActivity screen = (ShareByPhoneActivity) host.followUntil(ShareByPhoneActivity.class, 3000);
        Host.idle(300);
        ((TextView) screen.findViewById(R.id.phone_number_et)).setText(phone);
        // Counts text toasts before submitting and waits for one more, so the method returns after
        // the server's answer whether it succeeded or failed; callers tell which by the toast's
        // text.
        long toasts = messages();
        screen.findViewById(R.id.ensure_btn).performClick();
        until(() -> messages() > toasts);
        return screen;
    }

    @Test
    public void phoneMustBeValidAndRegisteredAndTheBeneficiaryThenSeesTheLock() throws Exception {
        Host host = Host.grantingAll();
        ShareHomepageActivity home = homepage(host, lockList(host, "13900002151"), "HIKLOCK0007", "分享锁");
        assertTrue(Host.texts(home.getWindow().getDecorView()).containsAll(List.of("共享码", "分享给手机用户", "共享信息", "共享设置")));

        ShareByPhoneActivity screen = shareTo(host, home, "13900002159");
        assertTrue(toasted("该手机号未注册"));
        assertFalse(screen.isFinishing());
        TextView phone = screen.findViewById(R.id.phone_number_et);
        // A ten-digit number keeps the button disabled, while the eleven-digit one below enables
        // it.
        phone.setText("1390000215");
        assertFalse(screen.findViewById(R.id.ensure_btn).isEnabled());
        // Registers the beneficiary on the test server before the number is entered.
        Host.server().addAccount("13900002152", "pass12345");
        phone.setText("13900002152");
        assertTrue(screen.findViewById(R.id.ensure_btn).isEnabled());
        screen.findViewById(R.id.ensure_btn).performClick();
        until(screen::isFinishing);
        assertTrue(toasted("已成功分享给该手机用户"));

        LockListActivity list = lockList(host, "13900002152");
        RecyclerView rows = list.findViewById(R.id.lock_list_recycler_view);
        until(() -> row(rows, R.id.lock_alias_tv, "分享锁") != null);
        assertEquals(View.VISIBLE, row(rows, R.id.lock_alias_tv, "分享锁").findViewById(R.id.lock_share_state_img).getVisibility());
        LockDetailActivity detail = detail(host, list, "分享锁");
        // The end date picked by turnOn is today, so the beneficiary's detail is expected to show
        // today's date in this format.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertTrue(detail.findViewById(R.id.beneficiary_layout).isShown());
        // 用户2151 ends in the last four digits of the owner's phone, 13900002151.
        assertTrue(Host.texts(detail.findViewById(R.id.beneficiary_layout)).containsAll(List.of("分享锁", "用户2151", today)));
        assertNull(((android.support.v7.widget.Toolbar) detail.findViewById(R.id.toolbar)).getMenu().findItem(R.id.modify_lock));
    }
}
