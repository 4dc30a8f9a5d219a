package com.hikvision.park.user.coupon;

import android.content.Context;

import com.cloud.api.bean.Coupon;

import java.util.List;

class UnusedCouponAdapter extends com.d.a.a.a_2<Coupon> {
    final UserCouponListFragment fragment;

    UnusedCouponAdapter(UserCouponListFragment fragment, Context context, int layoutId, List data) {
        super(context, layoutId, data);
        this.fragment = fragment;
    }

    @Override
    protected void a(com.d.a.a.a.c_2 holder, Coupon coupon, int position) {
        // Binding lives in the fragment, which styles the row by the selected tab.
        fragment.bindCouponItem(holder, coupon);
    }
}
