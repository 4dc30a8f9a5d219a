/*
 * Declares the one view callback through which the coupon presenter delivers loaded coupons.
 */
package com.hikvision.park.park.choosecoupon;

import com.cloud.api.bean.Coupon;

import java.util.List;

public interface CouponChooseContract {

    interface CouponChooseView {
        void showCoupons(List<Coupon> coupons);
    }
}
