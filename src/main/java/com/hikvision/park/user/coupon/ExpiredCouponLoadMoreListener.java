/*
 * Passes the load-more request from the expired list to the fragment's presenter, which either
 * fetches the next page or shows "no more".
 */
package com.hikvision.park.user.coupon;

class ExpiredCouponLoadMoreListener implements com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper.OnLoadMoreListener {
    final UserCouponListFragment fragment;

    ExpiredCouponLoadMoreListener(final UserCouponListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMoreRequested() {
        fragment.presenter.loadMoreExpiredCoupons();
    }
}
