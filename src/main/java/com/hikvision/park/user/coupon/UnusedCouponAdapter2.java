package com.hikvision.park.user.coupon;

import android.content.Context;

import com.cloud.api.bean.Coupon;

import java.util.List;

class UnusedCouponAdapter2 extends com.zhy.adapter.recyclerview.CommonAdapter<Coupon> {
    final UserCouponListFragment fragment;

    UnusedCouponAdapter2(final UserCouponListFragment fragment, Context context, int layoutResId, List<Coupon> datas) {
        super(context, layoutResId, datas);
        this.fragment = fragment;
    }

    @Override
    protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, Coupon coupon, int i) {
        fragment.bindCouponItem(holder, coupon);
    }
}
