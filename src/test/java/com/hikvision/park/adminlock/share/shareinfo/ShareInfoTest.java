/*
 * Checks the share info of a lock shared to one phone user. After homepage and shareTo set it up,
 * the info list names the beneficiary and shows the count against the limit. A long click removes
 * the beneficiary only through the confirm dialog, and the list then shows its empty text.
 */
package com.hikvision.park.adminlock.share.shareinfo;

import android.support.v7.widget.RecyclerView;

import com.hikvision.park.Host;
import com.hikvision.park.adminlock.share.ShareHomepageActivity;
import com.hikvision.park.yuyao.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.hikvision.park.adminlock.add.AddLockTest.toasted;
import static com.hikvision.park.adminlock.add.AddLockTest.answer;
import static com.hikvision.park.adminlock.add.AddLockTest.lockList;
import static com.hikvision.park.adminlock.add.AddLockTest.row;
import static com.hikvision.park.Host.until;
import static com.hikvision.park.adminlock.share.sharebyphone.ShareByPhoneTest.shareTo;
import static com.hikvision.park.adminlock.share.sharesetting.ShareSettingTest.homepage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Share info of a shared lock: its beneficiaries and the limit used; one is removed after a confirm. */
@RunWith(RobolectricTestRunner.class)
public class ShareInfoTest {

    @BeforeClass
    public static void server() throws Exception {
        Host.startServer();
    }

    @Test
    public void infoListsTheBeneficiaryAndDeletesItAfterConfirm() throws Exception {
        Host host = Host.grantingAll();
        ShareHomepageActivity home = homepage(host, lockList(host, "13900002161"), "HIKLOCK0008", "信息锁");
        // The beneficiary must be registered on the test server before shareTo, or it is refused
        // as unregistered.
        Host.server().addAccount("13900002162", "pass12345");
        shareTo(host, home, "13900002162");
        assertTrue(toasted("已成功分享给该手机用户"));

        home.findViewById(R.id.share_info_btn).performClick();
        // The info list shows inside the homepage, so the wait is on its recycler view rather than
        // on a new activity.
        until(() -> home.findViewById(R.id.beneficiary_list_recycler_view) != null);
        RecyclerView rows = home.findViewById(R.id.beneficiary_list_recycler_view);
        until(() -> row(rows, R.id.beneficiary_name_tv, "用户2162") != null);
        assertTrue(home.findViewById(R.id.beneficiary_list_title_layout).isShown());
        // The limit of 1 is the value turnOn picks.
        assertTrue(Host.texts(home.getWindow().getDecorView()).contains("已共享1人，最多1人"));

        row(rows, R.id.beneficiary_name_tv, "用户2162").performLongClick();
        Host.idle(300);
        assertEquals("确认取消对用户2162的共享？", answer(home, true));
        until(() -> Host.texts(home.getWindow().getDecorView()).contains("暂无共享用户"));
        assertNull(row(rows, R.id.beneficiary_name_tv, "用户2162"));
        assertTrue(toasted("已取消共享"));
        // The count falls to 0 while the limit stays 1.
        assertTrue(Host.texts(home.getWindow().getDecorView()).containsAll(List.of("暂无共享用户", "已共享0人，最多1人")));
    }
}
