package com.hikvision.park.user.coupon;

import android.text.TextUtils;

import com.cloud.api.bean.Coupon;
import com.cloud.api.result.PagedResult;

class UsedCouponCallback implements e.c.b_2<PagedResult<Coupon>> {
    final CouponPresenter presenter;
    final String pageCursor;

    UsedCouponCallback(final CouponPresenter presenter, final String pageCursor) {
        this.presenter = presenter;
        this.pageCursor = pageCursor;
    }

    @Override
    public void call(PagedResult<Coupon> result) {
        presenter.usedNextPage = result.getHasNext();
        if (TextUtils.equals(pageCursor, "0")) {
            presenter.usedCoupons.clear();
            presenter.usedCoupons.addAll(result.getList());
            presenter.getView().showUsedCoupons(presenter.usedCoupons);
        } else {
            presenter.usedCoupons.addAll(result.getList());
            presenter.getView().notifyUsedCouponsChanged();
        }
    }
}
