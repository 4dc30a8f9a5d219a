package com.hikvision.park.user.coupon;

class ExpiredCouponLoadMoreListener implements com.d.a.a.c.e_2.a_2 {
    final UserCouponListFragment fragment;

    ExpiredCouponLoadMoreListener(final UserCouponListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        fragment.presenter.loadMoreExpiredCoupons();
    }
}
