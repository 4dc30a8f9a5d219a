/*
 * Checks the Mine tab's lock list against the shared test server. After a lock is added as its
 * owner through AddLockTest's helpers, its row shows the alias and address with the share marker
 * hidden. A long click asks before deleting; declining keeps the row, and confirming empties the
 * list.
 */
package com.hikvision.park.adminlock.list;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.hikvision.park.Host;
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
import static com.hikvision.park.Host.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The Mine tab's lock list: the user's locks, deleted only after a confirm. */
@RunWith(RobolectricTestRunner.class)
public class LockListTest {

    @BeforeClass
    public static void server() throws Exception {
        Host.startServer();
    }

    @Test
    public void listShowsTheOwnedLockAndDeletesItOnlyAfterConfirm() throws Exception {
        Host host = Host.grantingAll();
        LockListActivity list = lockList(host, "13900002111");
        addOwnLock(host, list, "HIKLOCK0003", "车库", "四明西路1号");
        RecyclerView rows = list.findViewById(R.id.lock_list_recycler_view);
        until(() -> row(rows, R.id.lock_alias_tv, "车库") != null);
        View lock = row(rows, R.id.lock_alias_tv, "车库");
        assertNotNull(lock);
        // The address is expected as the row's second text, after the alias.
        assertEquals("四明西路1号", Host.texts(lock).get(1));
        // addOwnLock declines the share offer, so the lock is not shared and the marker stays
        // hidden.
        assertTrue(lock.findViewById(R.id.lock_share_state_img).getVisibility() != View.VISIBLE);

        lock.performLongClick();
        Host.idle(300);
        assertEquals("确认删除该车位锁？", answer(list, false));
        assertNotNull(row(rows, R.id.lock_alias_tv, "车库"));

        row(rows, R.id.lock_alias_tv, "车库").performLongClick();
        Host.idle(300);
        answer(list, true);
        // The empty-list text appears once the deletion has reached the list, so the checks below
        // wait on it.
        until(() -> Host.texts(list.getWindow().getDecorView()).contains("暂无车位锁"));
        assertTrue(toasted("车位锁删除成功"));
        assertNull(row(rows, R.id.lock_alias_tv, "车库"));
        assertTrue(Host.texts(list.getWindow().getDecorView()).contains("暂无车位锁"));
    }
}
