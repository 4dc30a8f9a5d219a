package com.hikvision.park.park.choosecoupon;

import com.cloud.api.bean.Coupon;
import com.cloud.api.result.ApiListResult;

class CouponChooseCallback implements e.c.b_2 {

    final CouponChoosePresenter presenter;

    CouponChooseCallback(CouponChoosePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object resultInfo) {
        // Expects an ApiListResult of coupons, and any other type fails the cast.
        handleCouponResult((ApiListResult<Coupon>) resultInfo);
    }

    public void handleCouponResult(ApiListResult<Coupon> result) {
        presenter.getView().showCoupons(result.getList());
    }
}
