package com.hikvision.park.park.choosecoupon;

import android.content.Context;
import android.text.TextUtils;

import com.cloud.api.bean.Coupon;
import com.hikvision.park.yuyao.R;

import java.util.List;

/**
 * Binds each coupon row. The tick is derived from the fragment's selectedCouponCode, so redrawing
 * the list is enough to move it.
 */
class CouponChooseAdapter extends com.d.a.a.a_2<Coupon> {

    final CouponChooseListFragment fragment;

    CouponChooseAdapter(CouponChooseListFragment fragment,
              Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
        this.fragment = fragment;
    }

    @Override
    protected void a(com.d.a.a.a.c_2 holder, Coupon coupon, int position) {
        holder.c(R.id.coupon_item_rl, fragment.getCouponBackground(coupon.getCouponType()));
        holder.a(R.id.coupon_type_name_tv, coupon.getTypeName());
        holder.a(R.id.coupon_name_tv, coupon.getCouponName());
        holder.a(R.id.due_date_tv, coupon.getValidDate());
        holder.a(R.id.coupon_source_tv, coupon.getSourceName());
        holder.a(R.id.coupon_code_tv, fragment.getString(R.string.coupon_code_format,
                coupon.getCouponCode()));
        // select status
        holder.b(R.id.select_chk,
                TextUtils.equals(fragment.selectedCouponCode, coupon.getCouponCode()));
    }
}
