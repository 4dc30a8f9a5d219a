/*
 * Drives the home tab's lock list against the shared test server. It starts from the main screen
 * that mainWithLockBag builds, posts a Bluetooth lock straight to the server and opens the list
 * through lockTile. It then expects two rows, the posted lock and the bag's berth lock. Deleting
 * the lock on the server and returning to the list must leave one row. The helpers imported from
 * ControlLockTest and AddLockTest post the requests and find rows by the text of one of their
 * views.
 */
package com.hikvision.park.controllock;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.hikvision.park.Host;
import com.hikvision.park.main.MainActivity;
import com.hikvision.park.yuyao.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.hikvision.park.adminlock.add.AddLockTest.backTo;
import static com.hikvision.park.adminlock.add.AddLockTest.row;
import static com.hikvision.park.Host.until;
import static com.hikvision.park.controllock.ControlLockTest.lockTile;
import static com.hikvision.park.controllock.ControlLockTest.mainWithLockBag;
import static com.hikvision.park.controllock.ControlLockTest.post;
import static org.junit.Assert.assertTrue;

/** The home tab's control lock list: the user's own Bluetooth locks and the berth locks of their bags. */
@RunWith(RobolectricTestRunner.class)
public class LockListTest {

    @BeforeClass
    public static void server() throws Exception {
        Host.startServer();
    }

    @Test
    public void listShowsTheBluetoothLockAndTheBagBerthLock() throws Exception {
        Host host = Host.grantingAll();
        MainActivity main = mainWithLockBag(host);
        post("v1/mobile/addLock", "lockCode", "HIKLOCK0009", "roleType", "1", "lockAddr", "小区东门", "lockAlias", "自家锁");
        LockListActivity list = lockTile(host, main);
        RecyclerView rows = list.findViewById(R.id.lock_list_recycler_view);
        // The rows arrive after the list loads, so the test waits on the row count before looking
        // any row up.
        until(() -> rows.getChildCount() == 2);

        View bt = row(rows, R.id.lock_alias_tv, "自家锁");
        assertTrue(Host.texts(bt).containsAll(List.of("小区东门", "私有")));
        View berth = row(rows, R.id.parking_name_tv, "阳明广场停车场");
        assertTrue(Host.texts(berth).contains("包月"));

        post("v1/mobile/deleteLock", "lockCode", "HIKLOCK0009");
        // The delete is posted behind the open screen, so the test goes back to the list before
        // waiting for it to shrink to one row.
        backTo(list);
        until(() -> rows.getChildCount() == 1);
        // row gives null when no row's alias view holds that text, which is how the deleted lock's
        // absence is checked.
        assertTrue(row(rows, R.id.lock_alias_tv, "自家锁") == null);
    }
}
