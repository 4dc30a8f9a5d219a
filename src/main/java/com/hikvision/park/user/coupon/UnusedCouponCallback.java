/*
 * Handles one response for the type 1 (unused) coupon list. It stores hasMore on the presenter.
 * Then, for cursor "0", it replaces the unused list and shows it; for any other cursor it appends
 * the page and asks the view to refresh.
 */
package com.hikvision.park.user.coupon;

import android.text.TextUtils;

import com.cloud.api.bean.Coupon;
import com.cloud.api.response.ApiListResult;

class UnusedCouponCallback implements rx.functions.Action1<ApiListResult<Coupon>> {
    final CouponPresenter presenter;
    final String pageCursor;

    UnusedCouponCallback(final CouponPresenter presenter, final String pageCursor) {
        this.presenter = presenter;
        this.pageCursor = pageCursor;
    }

    @Override
    public void call(ApiListResult<Coupon> result) {
        presenter.unusedNextPage = result.getHasMore();
        // The cursor given at construction, not the response, decides between a full replace and
        // an append.
        if (TextUtils.equals(pageCursor, "0")) {
            presenter.unusedCoupons.clear();
            presenter.unusedCoupons.addAll(result.getList());
            presenter.getView2().showUnusedCouponList(presenter.unusedCoupons);
        } else {
            presenter.unusedCoupons.addAll(result.getList());
            presenter.getView2().notifyUnusedListChanged();
        }
    }
}
