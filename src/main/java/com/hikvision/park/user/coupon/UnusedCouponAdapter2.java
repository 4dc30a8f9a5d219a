package com.hikvision.park.user.coupon;

import android.content.Context;

import com.cloud.api.bean.Coupon;

import java.util.List;

class UnusedCouponAdapter2 extends com.d.a.a.a_2<Coupon> {
    final UserCouponListFragment fragment;

    UnusedCouponAdapter2(final UserCouponListFragment fragment, Context context, int layoutResId, List<Coupon> datas) {
        super(context, layoutResId, datas);
        this.fragment = fragment;
    }

    @Override
    protected void a(com.d.a.a.a.c_2 holder, Coupon coupon, int i) {
        fragment.bindCouponItem(holder, coupon);
    }
}
