/*
 * Checks the coupon screen reached from the Mine tab against a local server by moving coupons
 * between its three tabs. Two coupons are added by QR code and the unused tab must show both while
 * the used tab is empty. One is then spent on a paid lot-1 bill, and the server clock is moved
 * eight days ahead. After that, each tab must hold only the coupon that belongs there. Each tab is
 * read through `tab`, which needs `server()` to have started the server first.
 */
package com.hikvision.park.user.coupon;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cloud.api.ParkingApi;
import com.cloud.api.bean.Coupon;
import com.cloud.api.bean.OrderBean;
import com.cloud.api.response.ApiListResult;
import com.hikvision.park.Host;
import com.hikvision.park.main.MainActivity;
import com.hikvision.park.yuyao.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.hikvision.park.Host.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My coupons from the Mine tab: the unused, used and expired tabs. */
@RunWith(RobolectricTestRunner.class)
public class UserCouponListTest {

    /**
     * One day in milliseconds: 24 × 3600 × 1000 = 86 400 000. The `L` suffix makes the product a
     * long.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    /**
     * Runs once for the class, before any test, so every test reaches the same running server.
     */
    @BeforeClass
    public static void server() throws Exception {
        Host.startServer();
    }

    /**
     * Selects tab `index`, waits, then forces a 480×1600 layout on the recycler `list`. Without a
     * layout pass it would hold no row views for `Host.texts` to read.
     */
    private static List<String> tab(UserCouponListActivity screen, int index, int list) {
        ((TabLayout) screen.findViewById(R.id.tabs)).getTabAt(index).select();
        Host.idle(500);
        RecyclerView rows = screen.findViewById(list);
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 1600);
        Host.idle(300);
        return Host.texts(rows);
    }

    @Test
    public void tabsShowUnusedUsedAndExpiredCoupons() throws Exception {
        Host host = Host.grantingAll();
        MainActivity main = host.startAtMain();
        host.login("13900001811", "pass12345");
        // Two coupons scanned from their QR codes; the lot-1 one pays part of a bill, the 7-day one runs out.
        ParkingApi api = new ParkingApi(main);
        // The codes are fed through the API rather than the camera screen. This leaves the user
        // holding the 5-yuan lot voucher and the 60-minute duration coupon.
        call(api.getQRCodeResult("MSP-COUPON-YM5"));
        call(api.getQRCodeResult("MSP-COUPON-60MIN"));

        Host.mineTab(main);
        main.findViewById(R.id.navigation_coupon_tv_btn).performClick();
        UserCouponListActivity screen = (UserCouponListActivity) host.followUntil(UserCouponListActivity.class, 5000);
        Host.idle(500);
        List<String> unused = tab(screen, 0, R.id.unused_list_recycler_view);
        assertTrue(unused.toString(), unused.containsAll(List.of("60分钟", "时长券", "全部停车场", "¥5.0", "代金券", "阳明广场停车场", "没有更多了")));
        assertEquals(List.of(screen.getString(R.string.no_relative_coupon)), tab(screen, 1, R.id.used_list_recycler_view));

        // The second entry of the unused list is taken as the 5-yuan coupon, so this depends on
        // the order the server lists held coupons in.
        ApiListResult<Coupon> held = call(api.getCouponList("0", 20, 1));
        String ym5 = held.getList().get(1).getCouponCode();
        call(api.addPlate("浙B18111", 1));
        // Parks the newly bound plate in lot 1, then moves the server clock two hours on so the
        // stay has a fee the coupon can reduce.
        String stay = Host.server().parkIn(1, null, "浙B18111", 1);
        Host.server().advanceClock(2 * 3600 * 1000L);
        // Passes the coupon code with the order, so paying it marks that coupon used.
        OrderBean order = call(api.createOrder(stay, 1, 1, ym5, 1));
        assertTrue(Host.server().setOrderPaid(order.getOrderNo(), true));
        // Eight days is past the 60-minute coupon's seven-day life, so it moves to the expired tab
        // without being used.
        Host.server().advanceClock(8 * DAY);

        List<String> expired = tab(screen, 2, R.id.expired_list_recycler_view);
        assertTrue(expired.toString(), expired.contains("60分钟") && !expired.contains("¥5.0"));
        List<String> used = tab(screen, 1, R.id.used_list_recycler_view);
        assertTrue(used.toString(), used.containsAll(List.of("¥5.0", "券码：" + ym5)) && !used.contains("60分钟"));
        // Back on the first tab, its first page replaces what it held: nothing is left unused.
        assertEquals(List.of(screen.getString(R.string.no_relative_coupon)), tab(screen, 0, R.id.unused_list_recycler_view));
    }
}
