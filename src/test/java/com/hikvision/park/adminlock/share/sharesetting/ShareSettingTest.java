/*
 * Covers the share setting screen of an owned lock and supplies the helpers the other share tests
 * build on. setting adds a lock, opens its detail and follows the share row to this screen; turnOn
 * confirms the date and limit pickers as they stand and flips the switch. homepage does both, then
 * returns to the detail to reach the share homepage. The test shows that turning sharing on is
 * refused until a date and a limit are picked, that turning it off asks first, and that back leads
 * to the detail.
 */
package com.hikvision.park.adminlock.share.sharesetting;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hikvision.park.Host;
import com.hikvision.park.adminlock.detail.LockDetailActivity;
import com.hikvision.park.adminlock.list.LockListActivity;
import com.hikvision.park.adminlock.share.ShareHomepageActivity;
import com.hikvision.park.adminlock.share.sharecode.ShareCodeFragment;
import com.hikvision.park.yuyao.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

import static com.hikvision.park.adminlock.add.AddLockTest.toasted;
import static com.hikvision.park.adminlock.add.AddLockTest.addOwnLock;
import static com.hikvision.park.adminlock.add.AddLockTest.answer;
import static com.hikvision.park.adminlock.add.AddLockTest.backTo;
import static com.hikvision.park.adminlock.add.AddLockTest.lockList;
import static com.hikvision.park.adminlock.add.AddLockTest.shown;
import static com.hikvision.park.Host.until;
import static com.hikvision.park.adminlock.detail.LockDetailTest.detail;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Share setting of an owned lock: on needs an end date and a limit (picked), off needs a confirm. */
@RunWith(RobolectricTestRunner.class)
public class ShareSettingTest {

    @BeforeClass
    public static void server() throws Exception {
        Host.startServer();
    }

    /** Adds the lock, opens its detail and taps its share row (sharing off: the setting screen). */
    public static ShareSettingActivity setting(Host host, LockListActivity list, String code, String alias) throws Exception {
        // The address is left empty; callers find the lock by its alias.
        addOwnLock(host, list, code, alias, "");
        LockDetailActivity detail = detail(host, list, alias);
        detail.findViewById(R.id.share_lock_layout).performClick();
        ShareSettingActivity setting = (ShareSettingActivity) host.followUntil(ShareSettingActivity.class, 3000);
        until(() -> setting.findViewById(R.id.share_setting_layout).isShown());
        return setting;
    }

    /** Adds the lock, turns sharing on and comes back to its detail, whose share row now opens the share homepage. */
    public static ShareHomepageActivity homepage(Host host, LockListActivity list, String code, String alias) throws Exception {
        ShareSettingActivity setting = setting(host, list, code, alias);
        turnOn(setting);
        // The setting screen is finished by hand to get back to the detail under it.
        setting.finish();
        // Takes the activity started just before the setting screen, which is the detail opened by
        // setting; this relies on host.started keeping start order.
        LockDetailActivity detail = (LockDetailActivity) host.started.get(host.started.size() - 2);
        // The detail pauses and resumes like a returning user before its share row is tapped
        // again, which this time is expected to open the homepage.
        backTo(detail);
        detail.findViewById(R.id.share_lock_layout).performClick();
        ShareHomepageActivity home = (ShareHomepageActivity) host.followUntil(ShareHomepageActivity.class, 3000);
        Host.idle(300);
        return home;
    }

    /** Taps the field and confirms the picker it opens as it stands. */
    static void pick(ShareSettingActivity setting, int fieldId) {
        setting.findViewById(fieldId).performClick();
        // The picker is taken to be the last child added to the content view, and its confirm
        // button accepts the preset value: today for the date and 1 for the limit, as the test
        // checks.
        ViewGroup content = setting.findViewById(android.R.id.content);
        content.getChildAt(content.getChildCount() - 1).findViewById(R.id.confirm_btn).performClick();
        Host.idle(300);
    }

    /** Picks today and a limit of 1 and turns sharing on: the share code follows. */
    public static void turnOn(ShareSettingActivity setting) {
        pick(setting, R.id.lock_end_valid_date_tv);
        pick(setting, R.id.lock_share_limit_tv);
        // Date and limit must be picked first; the test below shows each missing one refused with
        // a toast.
        setting.findViewById(R.id.share_state_chk_tv).performClick();
        until(() -> shown(setting, ShareCodeFragment.class) != null);
        // Sharing counts as on only once the code fragment is in and its QR image is drawn.
        until(() -> ((android.widget.ImageView) setting.findViewById(R.id.share_qrcode_img)).getDrawable() != null);
    }

    @Test
    public void sharingNeedsADateAndALimitAndClosesOnlyAfterConfirm() throws Exception {
        Host host = Host.grantingAll();
        ShareSettingActivity setting = setting(host, lockList(host, "13900002131"), "HIKLOCK0005", "共享锁");
        ShareSettingFragment fragment = shown(setting, ShareSettingFragment.class);
        View toggle = setting.findViewById(R.id.share_state_chk_tv);

        // With nothing picked the switch is refused with a toast, and again after only the date is
        // picked.
        toggle.performClick();
        Host.idle(300);
        assertTrue(toasted("请选择共享有效期"));
        pick(setting, R.id.lock_end_valid_date_tv);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(today, ((TextView) setting.findViewById(R.id.lock_end_valid_date_tv)).getText().toString());
        toggle.performClick();
        Host.idle(300);
        assertTrue(toasted("请选择共享人数"));
        pick(setting, R.id.lock_share_limit_tv);
        assertEquals("1", ((TextView) setting.findViewById(R.id.lock_share_limit_tv)).getText().toString());
        toggle.performClick();
        until(() -> shown(setting, ShareCodeFragment.class) != null);
        until(() -> ((android.widget.ImageView) setting.findViewById(R.id.share_qrcode_img)).getDrawable() != null);
        assertTrue(fragment.isShareEnabled());
        // The effective text is expected to end with the picked end date.
        assertTrue(((TextView) setting.findViewById(R.id.effective_tv)).getText().toString().endsWith(today));

        // Popping the back stack leaves the code fragment and brings back the setting form with
        // its switch.
        setting.getSupportFragmentManager().popBackStack();
        Host.idle(500);
        setting.findViewById(R.id.share_state_chk_tv).performClick();
        Host.idle(300);
        assertEquals("关闭后其他人将无法使用该车位锁，确认关闭共享？", answer(setting, false));
        assertTrue(fragment.isShareEnabled());
        setting.findViewById(R.id.share_state_chk_tv).performClick();
        Host.idle(300);
        answer(setting, true);
        // The flag is awaited because it turns off only some time after the confirm.
        until(() -> !fragment.isShareEnabled());
        assertTrue(toasted("共享设置已保存"));
        assertFalse(fragment.isShareEnabled());

        setting.onBackPressed();
        assertTrue(setting.isFinishing());
        // Back finishes the setting screen and leaves the detail, with its detail fragment, in
        // front.
        LockDetailActivity detail = (LockDetailActivity) host.followUntil(LockDetailActivity.class, 3000);
        until(() -> Host.texts(detail.getWindow().getDecorView()).contains("HIKLOCK0005"));
        assertNotNull(shown(detail, com.hikvision.park.adminlock.detail.LockDetailFragment.class));
    }
}
