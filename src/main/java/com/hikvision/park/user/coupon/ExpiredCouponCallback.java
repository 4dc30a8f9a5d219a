package com.hikvision.park.user.coupon;

import android.text.TextUtils;

import com.cloud.api.bean.Coupon;
import com.cloud.api.result.PagedResult;

class ExpiredCouponCallback implements e.c.b_2<PagedResult<Coupon>> {
    final CouponPresenter presenter;
    final String pageCursor;

    ExpiredCouponCallback(final CouponPresenter presenter, final String pageCursor) {
        this.presenter = presenter;
        this.pageCursor = pageCursor;
    }

    @Override
    public void call(PagedResult<Coupon> result) {
        presenter.expiredNextPage = result.getHasNext();
        if (TextUtils.equals(pageCursor, "0")) {
            presenter.expiredCoupons.clear();
            presenter.expiredCoupons.addAll(result.getList());
            presenter.getView().showExpiredCoupons(presenter.expiredCoupons);
        } else {
            presenter.expiredCoupons.addAll(result.getList());
            presenter.getView().notifyExpiredCouponsChanged();
        }
    }
}
