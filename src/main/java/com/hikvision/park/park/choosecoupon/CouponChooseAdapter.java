/*
 * Binds each coupon in the chooser list to a row, filling its text fields and a background picked
 * through the owning fragment. A row's check box is ticked only while the coupon's code equals the
 * fragment's selectedCouponCode. Any change to that field shows up only after the fragment
 * notifies the adapter again.
 */
package com.hikvision.park.park.choosecoupon;

import android.content.Context;
import android.text.TextUtils;

import com.cloud.api.bean.Coupon;
import com.hikvision.park.yuyao.R;

import java.util.List;

class CouponChooseAdapter extends com.zhy.adapter.recyclerview.CommonAdapter<Coupon> {

    final CouponChooseListFragment fragment;

    CouponChooseAdapter(CouponChooseListFragment fragment,
              Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
        this.fragment = fragment;
    }

    @Override
    protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, Coupon coupon, int position) {
        // The drawable comes from the fragment's type mapping, so a new coupon type is added in
        // getCouponBackground, not here.
        holder.setBackgroundRes(R.id.coupon_item_rl, fragment.getCouponBackground(coupon.getCouponType()));
        holder.setText(R.id.coupon_type_name_tv, coupon.getTypeName());
        holder.setText(R.id.coupon_name_tv, coupon.getCouponName());
        holder.setText(R.id.due_date_tv, coupon.getValidDate());
        holder.setText(R.id.coupon_source_tv, coupon.getSourceName());
        holder.setText(R.id.coupon_code_tv, fragment.getString(R.string.coupon_code_format,
                coupon.getCouponCode()));
        // select status
        holder.setChecked(R.id.select_chk,
                TextUtils.equals(fragment.selectedCouponCode, coupon.getCouponCode()));
    }
}
