/*
 * Adapter for the expired coupon list; it draws each row through the fragment's bindCouponItem.
 */
package com.hikvision.park.user.coupon;

import android.content.Context;

import com.cloud.api.bean.Coupon;

import java.util.List;

class ExpiredCouponAdapter extends com.zhy.adapter.recyclerview.CommonAdapter<Coupon> {
    final UserCouponListFragment fragment;

    ExpiredCouponAdapter(final UserCouponListFragment fragment, Context context, int layoutResId, List<Coupon> datas) {
        super(context, layoutResId, datas);
        this.fragment = fragment;
    }

    @Override
    protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, Coupon coupon, int i) {
        // The position i is not used, so a row's binding does not depend on where it sits.
        fragment.bindCouponItem(holder, coupon);
    }
}
