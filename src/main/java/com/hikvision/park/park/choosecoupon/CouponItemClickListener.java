/*
 * Toggles the fragment's single coupon selection when a row is tapped, then redraws the list so
 * each check box follows selectedCouponCode.
 */
package com.hikvision.park.park.choosecoupon;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.cloud.api.bean.Coupon;

import java.util.List;

class CouponItemClickListener implements com.zhy.adapter.recyclerview.MultiItemTypeAdapter.OnItemClickListener {

    final CouponChooseListFragment fragment;
    final List coupons;

    CouponItemClickListener(CouponChooseListFragment fragment, List coupons) {
        this.fragment = fragment;
        this.coupons = coupons;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder itemViewHolder, int position) {
        // 点击之前没选中，则选中；点击之前选中，则取消选中
        Coupon coupon = (Coupon) coupons.get(position);
        // Choosing a different coupon replaces the old code, so at most one row is ever ticked.
        if (!TextUtils.equals(coupon.getCouponCode(), fragment.selectedCouponCode)) {
            fragment.selectedCouponCode = coupon.getCouponCode();
        } else {
            fragment.selectedCouponCode = "";
        }
        // The view's adapter is the empty-view wrapper; notifying it rebinds every row, so the
        // previously ticked row is cleared as well.
        fragment.recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder itemViewHolder, int position) {
        // Returning true consumes long presses, so they do nothing.
        return true;
    }
}
