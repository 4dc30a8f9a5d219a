/*
 * Pages the user's booking orders for three tabs, sending tab number 1, 2 or 3 with each list
 * request and keeping one list and one more-pages flag per tab. A request starts at order id 0 for
 * the first page, or at the last loaded order's id for the next page; the tab 1 subscriber clears
 * or appends accordingly. It also starts the cancel preview, cancel and rebooking requests for a
 * row, each answered by its own subscriber class.
 */
package com.hikvision.park.user.book;

import android.content.Context;

import com.cloud.api.bean.BookOrderInfo;
import com.hikvision.park.common.base.BasePresenter;
import com.hikvision.park.user.book.UserBookOrderListContract.UserBookOrderListView;

import java.util.ArrayList;
import java.util.List;

public class UserBookOrderListPresenter extends
        BasePresenter<UserBookOrderListView> {

    /**
     * Number of orders requested per page.
     */
    private static final Integer PAGE_SIZE = 20;
    List<BookOrderInfo> tab1Orders;
    List<BookOrderInfo> tab2Orders;
    List<BookOrderInfo> tab3Orders;
    /**
     * Holds 1, 2 or 3; set by each load method and used by attachView to restore the selected tab.
     */
    private int currentTab;
    /**
     * A value of 1 means the server reported more pages for that tab; loadMore only sends a
     * request when it is 1.
     */
    Integer tab1HasMore;
    Integer tab2HasMore;
    Integer tab3HasMore;

    @Override
    protected void attachView(UserBookOrderListView view) {
        super.attachView(view);
        // Only tab 1 reloads on attach here; tabs 2 and 3 are only selected in the view.
        if (currentTab == 1) {
            getView2().selectUsableTab();
            loadTab1Orders(0);
        } else if (currentTab == 2) {
            getView2().selectFinishedTab();
        } else if (currentTab == 3) {
            getView2().selectRefundTab();
        }
    }

    public UserBookOrderListPresenter(Context context) {
        super(context);
        tab1Orders = new ArrayList<>();
        tab2Orders = new ArrayList<>();
        tab3Orders = new ArrayList<>();
        currentTab = 1;
        tab1HasMore = 0;
        tab2HasMore = 0;
        tab3HasMore = 0;
    }

    public void loadTab1Orders(Integer startOrderId) {
        currentTab = 1;
        addSubscription(api.getBookOrderList(startOrderId, PAGE_SIZE, 1)
                .subscribe(subscribe(new OrderListSubscriber(this, startOrderId))));
    }

    public void loadMoreTab1() {
        if (tab1HasMore == 1) {
            // Continues from the last loaded order's id: after a page ending with order 57, the
            // next request passes 57 as its start id.
            loadTab1Orders(tab1Orders.get(tab1Orders.size() - 1).getOrderId());
        } else {
            getView2().showUsableNoMore();
        }
    }

    public void loadTab2Orders( Integer startOrderId) {
        currentTab = 2;
        addSubscription(api.getBookOrderList(startOrderId, PAGE_SIZE, 2)
                .subscribe(subscribe(new BookOrderLoadCallback(this, startOrderId))));
    }

    public void loadMoreTab2() {
        if (tab2HasMore == 1) {
            loadTab2Orders(tab2Orders.get(tab2Orders.size() - 1).getOrderId());
        } else {
            getView2().showFinishedNoMore();
        }
    }

    public void loadTab3Orders( Integer startOrderId) {
        currentTab = 3;
        addSubscription(api.getBookOrderList(startOrderId, PAGE_SIZE, 3)
                .subscribe(subscribe(new BookOrderLoadAction(this, startOrderId))));
    }

    public void loadMoreTab3() {
        if (tab3HasMore == 1) {
            loadTab3Orders(tab3Orders.get(tab3Orders.size() - 1).getOrderId());
        } else {
            getView2().showRefundNoMore();
        }
    }

    /**
     * 请求取消时间段预约单预览
     *
     * @param bookOrderInfo 待取消时间段预约单
     */
    public void requestCancelPreview(final BookOrderInfo bookOrderInfo) {
        addSubscription(
                api.getBookOrderCancelPreview(bookOrderInfo.getOrderNo())
                        .subscribe(subscribe(new BookCancelPreviewAction(this, bookOrderInfo))));
    }

    /**
     * 请求取消时间段预约单
     *
     * @param orderNo 订单号
     * @param cancelTime 取消时间戳
     */
    public void cancelOrder(String orderNo, String cancelTime) {
        addSubscription(api.cancelBookOrder(orderNo, cancelTime)
                .subscribe(subscribe(new BookRemoveOrderAction(this, orderNo))));
    }

    /**
     * Fetches packages for the order's parking lot; OrderRebookSubscriber then shows the berth
     * choice.
     */
    public void requestRebook(BookOrderInfo bookOrderInfo) {
        addSubscription(api.getBookPackageList(bookOrderInfo.getParkId())
                .subscribe(subscribe(new OrderRebookSubscriber(this, bookOrderInfo))));
    }

}
