/*
 * Loads the user's coupons into three separate lists, one for each list type 1, 2 and 3, and pages
 * each list with a cursor taken from the last coupon it holds. Each load method stores its type in
 * loadType and sends the type, the cursor and PAGE_SIZE to api.getCouponList. The result goes to a
 * matching callback class, which writes the hasMore value and the coupons back into this
 * presenter's fields and tells the view. A cursor of "0" asks for the first page and makes the
 * callback replace its list; any other cursor makes it append.
 */
package com.hikvision.park.user.coupon;

import android.content.Context;

import com.cloud.api.bean.Coupon;
import com.hikvision.park.common.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class CouponPresenter extends BasePresenter<CouponListContract.CouponListView> {
    /**
     * Type of the last list requested (1, 2 or 3). attachView reads it to choose a tab, and it
     * starts at 1.
     */
    private int loadType = 1;
    private static final Integer PAGE_SIZE = 20;

    List<Coupon> unusedCoupons = new ArrayList<>();
    List<Coupon> usedCoupons = new ArrayList<>();
    List<Coupon> expiredCoupons = new ArrayList<>();

    /**
     * Each holds the hasMore value of the latest response for its list. Only 1 allows another
     * page. They start at 0, so a load-more request before any response only shows "no more".
     */
    Integer unusedNextPage = 0;
    Integer usedNextPage = 0;
    Integer expiredNextPage = 0;

    public CouponPresenter(Context context) {
        super(context);
    }

    @Override
    protected void attachView(CouponListContract.CouponListView v) {
        super.attachView(v);
        // Only type 1 starts a fresh first-page load here. For types 2 and 3 only the tab is
        // selected.
        if (loadType == 1) {
            getView2().selectUnusedTab();
            loadUnusedCoupons("0");
        } else if (loadType == 2) {
            getView2().selectUsedTab();
        } else if (loadType == 3) {
            getView2().selectExpiredTab();
        }
    }

    public void loadUnusedCoupons(String nextPage) {
        loadType = 1;
        // The third argument is the same number stored in loadType, so the requested list matches
        // the local list its callback fills.
        addSubscription(api.getCouponList(nextPage, PAGE_SIZE, 1)
                .subscribe(subscribe(new UnusedCouponCallback(this, nextPage))));
    }

    public void loadMoreUnusedCoupons() {
        if (unusedNextPage == 1) {
            // The next cursor is the code of the last coupon held. For example, after one full
            // page of 20, the 20th coupon's code is sent.
            Coupon lastCoupon = unusedCoupons.get(unusedCoupons.size() - 1);
            loadUnusedCoupons(lastCoupon.getCouponCode());
        } else {
            getView2().showUnusedNoMore();
        }
    }

    public void loadUsedCoupons(String nextPage) {
        loadType = 2;
        addSubscription(api.getCouponList(nextPage, PAGE_SIZE, 2)
                .subscribe(subscribe(new UsedCouponCallback(this, nextPage))));
    }

    public void loadMoreUsedCoupons() {
        if (usedNextPage == 1) {
            Coupon lastCoupon = usedCoupons.get(usedCoupons.size() - 1);
            loadUsedCoupons(lastCoupon.getCouponCode());
        } else {
            getView2().showUsedNoMore();
        }
    }

    public void loadExpiredCoupons(String nextPage) {
        loadType = 3;
        addSubscription(api.getCouponList(nextPage, PAGE_SIZE, 3)
                .subscribe(subscribe(new ExpiredCouponCallback(this, nextPage))));
    }

    public void loadMoreExpiredCoupons() {
        if (expiredNextPage == 1) {
            Coupon lastCoupon = expiredCoupons.get(expiredCoupons.size() - 1);
            loadExpiredCoupons(lastCoupon.getCouponCode());
        } else {
            getView2().showExpiredNoMore();
        }
    }
}
