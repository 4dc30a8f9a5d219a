/*
 * Adapter for the unused coupon list; it forwards each row to the fragment's shared binder.
 */
package com.hikvision.park.user.coupon;

import android.content.Context;

import com.cloud.api.bean.Coupon;

import java.util.List;

class UnusedCouponAdapter extends com.zhy.adapter.recyclerview.CommonAdapter<Coupon> {
    final UserCouponListFragment fragment;

    UnusedCouponAdapter(UserCouponListFragment fragment, Context context, int layoutId, List data) {
        super(context, layoutId, data);
        this.fragment = fragment;
    }

    @Override
    protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, Coupon coupon, int position) {
        // Styling comes from the fragment's currently selected tab, not from which adapter is
        // calling.
        fragment.bindCouponItem(holder, coupon);
    }
}
