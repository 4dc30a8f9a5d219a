/*
 * Robolectric tests that drive the package list screen against the server that Host.startServer
 * starts once for the class. Each test logs in under its own phone number, so accounts and
 * packages never mix between tests. Packages are created over the API before the list is opened
 * from the Mine tab. The shown texts are then checked alongside the server's own records, read
 * through api().
 */
package com.hikvision.park.user.bag;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import com.cloud.api.bean.BagOrderInfo;
import com.hikvision.park.Host;
import com.hikvision.park.common.dialog.OrderCancelPreviewDialog;
import com.hikvision.park.main.MainActivity;
import com.hikvision.park.yuyao.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.hikvision.park.Host.recharge;
import static com.hikvision.park.Host.toast;
import static com.hikvision.park.Host.api;
import static com.hikvision.park.Host.call;
import static com.hikvision.park.common.third.payment.PaySteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My packages: valid and expired tabs with paging, a renewal on the same berth, cancel after its preview. */
@RunWith(RobolectricTestRunner.class)
public class UserBagListTest {

    @BeforeClass
    public static void server() throws Exception {
        Host.startServer();
    }

    /**
     * Selects the tab and keeps only the texts after the label 已过期, which the assertions treat as
     * the start of the list's contents, so the tab titles drop out; if that label were missing,
     * indexOf gives -1 and the whole text list comes back.
     */
    private static List<String> tab(Activity screen, int index) {
        ((TabLayout) screen.findViewById(R.id.tabs)).getTabAt(index).select();
        // Gives the tab's list time to load from the server before its texts are read.
        Host.idle(1000);
        List<String> shown = texts(screen);
        return shown.subList(shown.indexOf("已过期") + 1, shown.size());
    }

    @Test
    public void aRenewalKeepsTheBerthAndAPackageNotStartedCanBeCancelled() throws Exception {
        Host host = Host.grantingAll();
        MainActivity main = main(host, "13900001531", "浙B15310", "浙B15311");
        bag(3, "浙B15310", 2, "TY0002", day(0), 1, 45000);
        bag(1, "浙B15311", 1, "", day(2), 1, 30000);
        Activity bags = openMine(host, main, R.id.navigation_bag_tv_btn, UserBagListActivity.class);
        List<String> rows = tab(bags, 0);
        assertTrue(rows.toString(), rows.contains("TY0002（有摄像头监控）"));
        assertTrue(rows.toString(), rows.contains("取消包月"));

        // renew the lock berth package: its kind's packages, paid from the balance
        recharge(45000);
        // The renewal is paid wholly from the balance: the 45000 recharged just before matches the
        // 1-month option of 450.00 picked next, amounts being kept in hundredths.
        tap(row(bags, R.id.usable_list_recycler_view, 1).findViewById(R.id.renew_btn), 2000);
        assertEquals(java.util.Arrays.asList("1个月   450.00元", "3个月   1300.00元"), options(bags));
        pick(bags, 0);
        payWith(bags, R.id.balance_chk);
        assertTrue(orderCheck(2000).get(0).startsWith("包期成功"));
        // Reads the valid packages straight from the server; the renewal comes first and the
        // package it extends sits at index 2.
        List<BagOrderInfo> valid = call(api().getBagOrders(0, 20, 1)).getList();
        assertEquals(3, valid.size());
        BagOrderInfo renewal = valid.get(0);
        assertEquals("浙B15310", renewal.getPlateNo());
        assertEquals("TY0002", renewal.getLock().getBerthNo());
        // The renewal starts one day, 86400000 ms, after the renewed package ends, so a package
        // ending at time T is renewed from T + 86400000.
        assertEquals(Long.valueOf(valid.get(2).getEndTime()) + 86400000L, (long) Long.valueOf(renewal.getStartTime()));

        // the package starting in two days
        tap(bags.findViewById(R.id.cancel_bag_order_btn), 1000);
        assertEquals("确定取消订单吗？取消后将退还押金300.00元", dialogTexts(bags, OrderCancelPreviewDialog.class).get(0));
        tap(dialog(bags, OrderCancelPreviewDialog.class).getDialog().findViewById(R.id.positive_btn), 1500);
        assertEquals("取消包月申请已提交", toast());
        // The balance holds the returned deposit of 300.00, which is 30000 in hundredths.
        assertEquals(30000, (int) call(api().getUserProfile()).getBalance());
        // Once cancelled, the package is listed under the second tab.
        rows = tab(bags, 1);
        assertTrue(rows.toString(), rows.contains("浙B15311"));
    }

    @Test
    public void validPackagesComeInPages() throws Exception {
        Host host = Host.grantingAll();
        MainActivity main = main(host, "13900001532", "浙B15320");
        bag(1, "浙B15320", 1, "", day(0), 1, 30000);
        // Twenty renewals plus the first package make 21 valid packages, one more than a first
        // page holds.
        for (int i = 0; i < 20; i++) {
            // renewals: each starts after the last
            recharge(30000);
            call(api().createBagOrder(1, "浙B15320", 1, null, null, null, 1, 3));
        }
        Activity bags = openMine(host, main, R.id.navigation_bag_tv_btn, UserBagListActivity.class);
        RecyclerView list = bags.findViewById(R.id.usable_list_recycler_view);
        // A first page of 20 rows plus the load-more footer.
        assertEquals(21, list.getAdapter().getItemCount());
        list.smoothScrollBy(0, 100000);
        Host.idle(2000);
        // Scrolling far past the end loads the 21st package, giving 21 rows and the footer.
        assertEquals(22, list.getAdapter().getItemCount());
    }
}
