/*
 * Drives the owner's side of a lock's detail screen against the server started once for the class.
 * The test adds a lock with the AddLockTest helpers and opens it from the list with detail. It
 * then switches to the modify fragment from the toolbar menu, saves a trimmed alias and a new
 * address, and deletes the lock after a confirm. ShareByPhoneTest and ShareSettingTest also use
 * detail to reach a lock's detail screen.
 */
package com.hikvision.park.adminlock.detail;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.hikvision.park.Host;
import com.hikvision.park.adminlock.list.LockListActivity;
import com.hikvision.park.yuyao.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.hikvision.park.adminlock.add.AddLockTest.toasted;
import static com.hikvision.park.adminlock.add.AddLockTest.addOwnLock;
import static com.hikvision.park.adminlock.add.AddLockTest.answer;
import static com.hikvision.park.adminlock.add.AddLockTest.lockList;
import static com.hikvision.park.adminlock.add.AddLockTest.row;
import static com.hikvision.park.adminlock.add.AddLockTest.shown;
import static com.hikvision.park.Host.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A lock's detail from the list: the owner's view, changing alias and address, and deleting it. */
@RunWith(RobolectricTestRunner.class)
public class LockDetailTest {

    @BeforeClass
    public static void server() throws Exception {
        Host.startServer();
    }

    /** Opens the detail of the listed lock with that alias. */
    public static LockDetailActivity detail(Host host, LockListActivity list, String alias) throws Exception {
        RecyclerView rows = list.findViewById(R.id.lock_list_recycler_view);
        // The list may fill in only after the server answers, so this waits for the row; clicking
        // at once could hit a null row and throw.
        until(() -> row(rows, R.id.lock_alias_tv, alias) != null);
        // The row is looked up again because the wait's lambda cannot hand it back.
        row(rows, R.id.lock_alias_tv, alias).performClick();
        LockDetailActivity detail = (LockDetailActivity) host.followUntil(LockDetailActivity.class, 3000);
        // Returns only once the alias is on the detail screen, so callers can assert on its texts
        // straight away.
        until(() -> Host.texts(detail.getWindow().getDecorView()).contains(alias));
        return detail;
    }

    @Test
    public void detailShowsTheLockAndSavesANewAliasAndAddressThenDeletes() throws Exception {
        Host host = Host.grantingAll();
        LockListActivity list = lockList(host, "13900002121");
        addOwnLock(host, list, "HIKLOCK0004", "旧名", "旧地址");
        LockDetailActivity detail = detail(host, list, "旧名");
        assertTrue(Host.texts(detail.getWindow().getDecorView()).containsAll(java.util.List.of("HIKLOCK0004", "旧名", "旧地址")));

        assertNotNull(((android.support.v7.widget.Toolbar) detail.findViewById(R.id.toolbar)).getMenu().findItem(R.id.modify_lock));
        shadowOf(detail).clickMenuItem(R.id.modify_lock);
        // Waits until the modify form's alias field exists and owner_layout is on screen before
        // anything is typed.
        until(() -> detail.findViewById(R.id.lock_alias_et) != null && detail.findViewById(R.id.owner_layout).isShown());
        assertNotNull(shown(detail, ModifyLockFragment.class));
        TextView alias = detail.findViewById(R.id.lock_alias_et);
        // An alias of only spaces must leave confirm disabled, so blanks count as empty.
        alias.setText("  ");
        assertFalse(detail.findViewById(R.id.confirm_btn).isEnabled());
        // The surrounding spaces must be dropped on save, since the wait below looks for exactly
        // 新名.
        alias.setText(" 新名 ");
        ((TextView) detail.findViewById(R.id.lock_address_et)).setText("新地址");
        assertTrue(detail.findViewById(R.id.confirm_btn).isEnabled());
        detail.findViewById(R.id.confirm_btn).performClick();
        until(() -> Host.texts(detail.getWindow().getDecorView()).contains("新名"));
        assertTrue(toasted("车位锁信息修改成功"));
        // After saving, the screen is back on the plain detail fragment.
        assertNotNull(shown(detail, LockDetailFragment.class));
        assertTrue(Host.texts(detail.getWindow().getDecorView()).containsAll(java.util.List.of("新名", "新地址")));

        detail.findViewById(R.id.delete_lock_btn).performClick();
        Host.idle(300);
        assertEquals("确认删除该车位锁？", answer(detail, true));
        // The screen finishes only after the deletion goes through, so the toast check comes after
        // this wait.
        until(detail::isFinishing);
        assertTrue(toasted("车位锁删除成功"));
        assertTrue(detail.isFinishing());
    }
}
