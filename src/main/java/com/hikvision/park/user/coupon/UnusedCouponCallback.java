package com.hikvision.park.user.coupon;

import android.text.TextUtils;

import com.cloud.api.bean.Coupon;
import com.cloud.api.result.PagedResult;

class UnusedCouponCallback implements e.c.b_2<PagedResult<Coupon>> {
    final CouponPresenter presenter;
    final String pageCursor;

    UnusedCouponCallback(final CouponPresenter presenter, final String pageCursor) {
        this.presenter = presenter;
        this.pageCursor = pageCursor;
    }

    @Override
    public void call(PagedResult<Coupon> result) {
        presenter.unusedNextPage = result.getHasNext();
        if (TextUtils.equals(pageCursor, "0")) {
            presenter.unusedCoupons.clear();
            presenter.unusedCoupons.addAll(result.getList());
            presenter.getView().showUnusedCoupons(presenter.unusedCoupons);
        } else {
            presenter.unusedCoupons.addAll(result.getList());
            presenter.getView().notifyUnusedCouponsChanged();
        }
    }
}
