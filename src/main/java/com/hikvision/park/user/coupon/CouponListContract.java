package com.hikvision.park.user.coupon;

import com.cloud.api.bean.Coupon;

import java.util.List;

public class CouponListContract {
    /**
     * Calls the presenter makes on the coupon list screen; the three tabs' lists stay in the
     * presenter.
     */
    interface CouponListView {

        void showUnusedCouponList(List<Coupon> coupons);

        void notifyUnusedListChanged();

        void showUnusedNoMore();

        void showUsedCouponList(List<Coupon> coupons);

        void notifyUsedListChanged();

        void showUsedNoMore();

        void showExpiredCouponList(List<Coupon> coupons);

        void notifyExpiredListChanged();

        void showExpiredNoMore();

        void selectUnusedTab();

        void selectUsedTab();

        void selectExpiredTab();
    }
}
