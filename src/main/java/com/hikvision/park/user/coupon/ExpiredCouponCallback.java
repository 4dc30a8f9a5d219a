/*
 * Handles one response for the type 3 (expired) coupon list. It first stores the response's
 * hasMore value on the presenter. Then it either replaces the presenter's expired list and shows
 * the whole list, or appends the new page and asks the view to refresh.
 */
package com.hikvision.park.user.coupon;

import android.text.TextUtils;

import com.cloud.api.bean.Coupon;
import com.cloud.api.response.ApiListResult;

class ExpiredCouponCallback implements rx.functions.Action1<ApiListResult<Coupon>> {
    final CouponPresenter presenter;
    final String pageCursor;

    ExpiredCouponCallback(final CouponPresenter presenter, final String pageCursor) {
        this.presenter = presenter;
        this.pageCursor = pageCursor;
    }

    @Override
    public void call(ApiListResult<Coupon> result) {
        presenter.expiredNextPage = result.getHasMore();
        // The cursor this callback was built with decides between replacing and appending, not
        // anything in the response.
        if (TextUtils.equals(pageCursor, "0")) {
            presenter.expiredCoupons.clear();
            presenter.expiredCoupons.addAll(result.getList());
            presenter.getView2().showExpiredCouponList(presenter.expiredCoupons);
        } else {
            presenter.expiredCoupons.addAll(result.getList());
            presenter.getView2().notifyExpiredListChanged();
        }
    }
}
