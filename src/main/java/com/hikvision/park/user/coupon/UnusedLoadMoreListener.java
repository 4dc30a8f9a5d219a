/*
 * Forwards load-more requests from the unused coupon list's footer to
 * CouponPresenter.loadMoreUnusedCoupons.
 */
package com.hikvision.park.user.coupon;

class UnusedLoadMoreListener implements com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper.OnLoadMoreListener {
    final UserCouponListFragment fragment;

    UnusedLoadMoreListener(UserCouponListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMoreRequested() {
        ((CouponPresenter) fragment.presenter).loadMoreUnusedCoupons();
    }
}
