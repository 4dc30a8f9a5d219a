/*
 * Receives the untyped result of the usable-coupons request, casts it to a coupon list result and
 * hands its list to the presenter's attached view for display.
 */
package com.hikvision.park.park.choosecoupon;

import com.cloud.api.bean.Coupon;
import com.cloud.api.response.ApiListResult;

class CouponChooseCallback implements rx.functions.Action1 {

    final CouponChoosePresenter presenter;

    CouponChooseCallback(CouponChoosePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object resultInfo) {
        handleCouponResult((ApiListResult<Coupon>) resultInfo);
    }

    public void handleCouponResult(ApiListResult<Coupon> result) {
        presenter.getView2().showCoupons(result.getList());
    }
}
