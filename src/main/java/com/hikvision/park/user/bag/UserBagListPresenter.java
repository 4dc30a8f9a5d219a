/*
 * Drives the bag order screen through two paged lists, usable and expired, each backed by a list
 * and a has-more flag that the load actions update. Each load records which tab is active, sends a
 * paged request of 20 items and subscribes an action that merges the result. Attaching a view
 * selects the last active tab again and, for the usable tab, reloads its first page. It also
 * fetches purchasable packages and cancel previews, and it reloads the list that matches an
 * order's state.
 */
package com.hikvision.park.user.bag;

import android.content.Context;

import com.cloud.api.bean.BagOrderInfo;
import com.hikvision.park.common.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class UserBagListPresenter extends BasePresenter<UserBagListContract.UserBagListView> {

    private static final Logger logger = Logger.getLogger(UserBagListPresenter.class);

    private static final Integer PAGE_SIZE = 20;

    /**
     * 加载数据类型：1 - 可用车位；2 - 过期车位
     */
    private int loadType = 1;

    /**
     * Shared with UsableOrderLoadAction, which fills it; the view is given this same instance on
     * the first load.
     */
    List<BagOrderInfo> usableOrders = new ArrayList<>();

    List<BagOrderInfo> finishedOrders = new ArrayList<>();

    /**
     * 0 表示没有更多
     */
    Integer usableCursor = 0;

    /**
     * Has-more flag for the expired list, where 1 lets loadMoreFinished request another page.
     */
    Integer finishedCursor = 0;

    public UserBagListPresenter(Context context) {
        super(context);
    }

    @Override
    protected void attachView(UserBagListContract.UserBagListView view) {
        super.attachView(view);
        // Reattaching keeps the tab that was loaded last; only the usable tab starts a reload
        // here.
        if (loadType == 1) {
            // 新打开Activity或Fragment时，显示第一个Tab
            getView2().selectUsableTab();
            loadUsableOrders(0);
        } else if (loadType == 2) {
            getView2().selectExpiredTab();
        }
    }

    /**
     * A page type of 0 asks for the first page; otherwise it is the bag id of the last loaded
     * order, used as the cursor for the next page.
     */
    public void loadUsableOrders(Integer pageType) {
        loadType = 1;
        addSubscription(api.getBagOrders(pageType, PAGE_SIZE, 1).subscribe(subscribe(
                new UsableOrderLoadAction(this, pageType))));
    }

    public void loadMoreUsable() {
        if (usableCursor == 1) {
            // Example: if the last usable order has bag id 57, the request is sent with 57 and the
            // action appends its results.
            loadUsableOrders(usableOrders.get(usableOrders.size() - 1).getBagId());
        } else {
            getView2().showUsableNoMore();
        }
    }

    public void loadFinishedOrders(Integer pageType) {
        loadType = 2;
        addSubscription(api.getBagOrders(pageType, PAGE_SIZE, 2).subscribe(subscribe(
                new FinishedOrderLoadAction(this, pageType))));
    }

    public void loadMoreFinished() {
        if (finishedCursor == 1) {
            loadFinishedOrders(finishedOrders.get(finishedOrders.size() - 1).getBagId());
        } else {
            getView2().showExpiredNoMore();
        }
    }

    public void loadBerthList(BagOrderInfo info) {
        addSubscription(api.getBagPackages(info.getParkId(), info.getPlateColor()).subscribe(
                subscribe(new BerthListAction(this, info))));
    }

    public void payBagOrder(Integer bagId, Integer bagPackageId, String plateColor) {
        addSubscription(api.payBagOrder(bagId, bagPackageId, plateColor).subscribe(subscribe(
                new CancelDoneAction(this))));
    }

    public void previewCancelBagOrder(BagOrderInfo order) {
        addSubscription(api.getBagCancelPreview(order.getBagId(), order.getParkId())
                .subscribe(subscribe(new CancelPreviewAction(this, order))));
    }

    public void refreshByOrderState(BagOrderInfo info) {
        if (getView2() == null) {
            return;
        }

        // 根据套餐状态刷新对应的列表
        if (info.getBagState() == 1) {
            loadUsableOrders(0);
        } else {
            loadFinishedOrders(0);
        }
    }

}
