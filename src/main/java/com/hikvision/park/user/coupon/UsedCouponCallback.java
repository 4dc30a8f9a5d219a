/*
 * Handles one response for the type 2 (used) coupon list. It stores hasMore on the presenter.
 * Then, for cursor "0", it replaces the used list and shows it; for any other cursor it appends
 * the page and asks the view to refresh.
 */
package com.hikvision.park.user.coupon;

import android.text.TextUtils;

import com.cloud.api.bean.Coupon;
import com.cloud.api.response.ApiListResult;

class UsedCouponCallback implements rx.functions.Action1<ApiListResult<Coupon>> {
    final CouponPresenter presenter;
    final String pageCursor;

    UsedCouponCallback(final CouponPresenter presenter, final String pageCursor) {
        this.presenter = presenter;
        this.pageCursor = pageCursor;
    }

    @Override
    public void call(ApiListResult<Coupon> result) {
        presenter.usedNextPage = result.getHasMore();
        // The construction-time cursor, not the response, chooses between a full replace and an
        // append.
        if (TextUtils.equals(pageCursor, "0")) {
            presenter.usedCoupons.clear();
            presenter.usedCoupons.addAll(result.getList());
            presenter.getView2().showUsedCouponList(presenter.usedCoupons);
        } else {
            presenter.usedCoupons.addAll(result.getList());
            presenter.getView2().notifyUsedListChanged();
        }
    }
}
