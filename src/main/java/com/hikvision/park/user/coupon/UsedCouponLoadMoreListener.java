package com.hikvision.park.user.coupon;

class UsedCouponLoadMoreListener implements com.d.a.a.c.e_2.a_2 {
    final UserCouponListFragment fragment;

    UsedCouponLoadMoreListener(final UserCouponListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        fragment.presenter.loadMoreUsedCoupons();
    }
}
