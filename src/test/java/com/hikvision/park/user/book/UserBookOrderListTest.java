/*
 * Robolectric tests of the book order list, run against the class's server, each under its own
 * phone number. Orders are booked over the API before the list is opened from the Mine tab. Each
 * tab's contents are then compared with the server's state. The list is checked after cancelling
 * through the preview dialog and again when refunded orders fill more than one page.
 */
package com.hikvision.park.user.book;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import com.hikvision.park.Host;
import com.hikvision.park.book.BookOrderCreateActivity;
import com.hikvision.park.common.dialog.OrderCancelPreviewDialog;
import com.hikvision.park.main.MainActivity;
import com.hikvision.park.yuyao.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static com.hikvision.park.Host.toast;
import static com.hikvision.park.Host.api;
import static com.hikvision.park.Host.call;
import static com.hikvision.park.common.third.payment.PaySteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My book orders: pending, finished and refunded tabs with paging; cancel after its preview; book again. */
@RunWith(RobolectricTestRunner.class)
public class UserBookOrderListTest {

    @BeforeClass
    public static void server() throws Exception {
        Host.startServer();
    }

    /**
     * Selects the tab and keeps only the texts after the label 退款, taken as the end of the tab
     * titles; were it missing, indexOf gives -1 and every text is returned.
     */
    private static List<String> tab(Activity screen, int index) {
        ((TabLayout) screen.findViewById(R.id.tabs)).getTabAt(index).select();
        Host.idle(1000);
        List<String> shown = texts(screen);
        return shown.subList(shown.indexOf("退款") + 1, shown.size());
    }

    @Test
    public void cancelAfterThePreviewThenBookAgain() throws Exception {
        Host host = Host.grantingAll();
        MainActivity main = main(host, "13900001421", "浙B14210");
        book(1, "浙B14210");
        Activity orders = openMine(host, main, R.id.navigation_book_order_tv_btn, UserBookOrderListActivity.class);
        // Tab 0 lists the pending order with its remaining time, followed by the footer saying no
        // more rows.
        assertEquals(Arrays.asList("阳明广场停车场", "剩余时间29分钟", "取消预约", "没有更多了"), tab(orders, 0));

        tap(orders.findViewById(R.id.book_order_btn), 1000);
        List<String> preview = dialogTexts(orders, OrderCancelPreviewDialog.class);
        assertEquals("确定取消订单吗？取消后将退还押金3.00元", preview.get(0));
        // The preview's second line explains the same 3.00 refund.
        assertEquals("退款说明：取消后将退还3.00元", preview.get(1));
        tap(dialog(orders, OrderCancelPreviewDialog.class).getDialog().findViewById(R.id.positive_btn), 1000);
        assertEquals("预约订单已取消", toast());
        assertEquals(Arrays.asList("暂无相关预约订单"), tab(orders, 0));
        // The 3.00 deposit has come back to the balance as 300 in hundredths.
        assertEquals(300, (int) call(api().getUserProfile()).getBalance());
        assertEquals(Arrays.asList("暂无相关预约订单"), tab(orders, 1));
        // The cancelled order appears only on tab 2, with a button to book again.
        assertEquals(Arrays.asList("阳明广场停车场", "3.00元/30分钟", "再次预约", "没有更多了"), tab(orders, 2));

        tap(orders.findViewById(R.id.book_order_btn), 1000);
        // Option 2 of the book-again choices opens the create screen set to 2 hours for 9.00.
        pick(orders, 2);
        Activity order = host.followUntil(BookOrderCreateActivity.class, 3000);
        Host.idle(300);
        assertTrue(texts(order).containsAll(Arrays.asList("阳明广场停车场", "2小时   9.00元", "¥9.00")));
    }

    @Test
    public void refundedOrdersComeInPages() throws Exception {
        Host host = Host.grantingAll();
        MainActivity main = main(host, "13900001422", "浙B14220");
        // Twenty-one orders, each booked and then cancelled at once, fill one more row than a
        // first page.
        for (int i = 0; i < 21; i++) {
            String orderNo = book(1, "浙B14220");
            call(api().cancelBookOrder(orderNo, "0"));
        }
        Activity orders = openMine(host, main, R.id.navigation_book_order_tv_btn, UserBookOrderListActivity.class);
        // Tab 2 holds the refunded orders, shown in their own recycler view.
        tab(orders, 2);
        RecyclerView list = orders.findViewById(R.id.refund_list_recycler_view);
        // 20 rows and the load-more footer
        assertEquals(21, list.getAdapter().getItemCount());
        list.smoothScrollBy(0, 100000);
        Host.idle(2000);
        // The second page adds the 21st order, giving 21 rows plus the footer.
        assertEquals(22, list.getAdapter().getItemCount());
    }
}
