/*
 * Checks the balance-detail list reached from the recharge screen. open() logs in, opens the
 * recharge screen, makes the asked number of recharges and only then opens the detail, so its
 * first load already holds them. With 21 recharges the first page shows 20 rows, the month header
 * binds, and scrolling to the end loads the one left; with none the list hides and an empty tip
 * shows.
 */
package com.hikvision.park.recharge.detail;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.hikvision.park.Host;
import com.hikvision.common.base.RecyclerViewHolder;
import com.hikvision.park.recharge.RechargeActivity;
import com.hikvision.park.yuyao.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.hikvision.park.Host.recharge;
import static com.hikvision.park.common.third.payment.PaySteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Balance detail: pages of 20 balance movements under month headers, the next page near the end. */
@RunWith(RobolectricTestRunner.class)
public class BargainListTest {

    @BeforeClass
    public static void server() throws Exception {
        Host.startServer();
    }

    private static Activity open(Host host, String phone, int recharges) throws Exception {
        Activity recharge = tapHome(host, main(host, phone), "账户余额", RechargeActivity.class);
        // The amount is i*100 in hundredths of a yuan: the 21st recharge is 2100, shown as ¥21.00.
        for (int i = 1; i <= recharges; i++) {
            recharge(i * 100);
        }
        tap(recharge.findViewById(R.id.bargain_detail_tv), 300);
        Activity detail = host.followUntil(BargainListActivity.class, 3000);
        Host.idle(1000);
        return detail;
    }

    @Test
    public void pagesUnderMonthHeaders() throws Exception {
        Activity detail = open(Host.grantingAll(), "13900001321", 21);
        RecyclerView list = detail.findViewById(R.id.bargain_list_rv);
        BargainListAdapter adapter = (BargainListAdapter) list.getAdapter();
        // 21 movements exist but the first page holds 20.
        assertEquals(20, adapter.getItemCount());
        // newest first: the 21st recharge of 21.00 yuan
        assertTrue(texts(detail).containsAll(java.util.Arrays.asList("余额明细", "余额充值", "¥21.00")));
        // the month header drawn above the rows
        RecyclerViewHolder header = adapter.onCreateHeaderViewHolder(list);
        adapter.onBindHeaderViewHolder(header, 0);
        assertTrue(Host.texts(header.itemView).get(0).matches("\\d{4}年\\d{2}月"));

        // Scrolling far past the end triggers the next page, which brings the one remaining
        // movement: 20 + 1 = 21.
        list.smoothScrollBy(0, 100000);
        Host.idle(3000);
        assertEquals(21, adapter.getItemCount());
    }

    @Test
    public void noMovementsShowsTheEmptyTip() throws Exception {
        Activity detail = open(Host.grantingAll(), "13900001322", 0);
        // With no recharges the list is hidden and the empty tip stands in its place.
        assertEquals(View.GONE, detail.findViewById(R.id.bargain_list_rv).getVisibility());
        assertTrue(texts(detail).contains("暂无余额明细"));
    }
}
