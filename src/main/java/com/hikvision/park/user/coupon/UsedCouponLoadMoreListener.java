/*
 * Passes the used list's load-more request to the presenter, which fetches the next page or shows
 * "no more".
 */
package com.hikvision.park.user.coupon;

class UsedCouponLoadMoreListener implements com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper.OnLoadMoreListener {
    final UserCouponListFragment fragment;

    UsedCouponLoadMoreListener(final UserCouponListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMoreRequested() {
        fragment.presenter.loadMoreUsedCoupons();
    }
}
