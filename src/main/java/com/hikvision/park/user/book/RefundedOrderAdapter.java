package com.hikvision.park.user.book;

import android.content.Context;

import com.cloud.api.bean.BookOrderInfo;
import com.hikvision.common.util.AmountUtils;
import com.hikvision.common.util.TimeTransUtils;
import com.hikvision.common.widget.ComposeTextView;
import com.hikvision.park.yuyao.R;

import java.util.List;

/**
 * Rows for refund orders. States 3 and 5 get the refunding icon and 4 and 6 the refunded icon;
 * other states set no icon.
 */
class RefundedOrderAdapter extends com.d.a.a.a_2<BookOrderInfo> {
    final UserBookOrderListFragment fragment;

    RefundedOrderAdapter(UserBookOrderListFragment fragment,
            Context context, int layoutId, List<BookOrderInfo> datas) {
        super(context, layoutId, datas);
        this.fragment = fragment;
    }

    @Override
    protected void a(com.d.a.a.a.c_2 holder, BookOrderInfo item,
            int position) {
        ComposeTextView parkingNameTv = (ComposeTextView) holder
                .a(R.id.parking_name_tv);
        parkingNameTv.setMText(item.getParkingName());
        //待退款 或 退款中 类型
        if (item.getOrderState() == 3 || item.getOrderState() == 5) {
            holder.a(R.id.book_state_iv,
                    R.drawable.ic_book_refunding);
            //已退款
        } else if (item.getOrderState() == 4
                || item.getOrderState() == 6) {
            holder.a(R.id.book_state_iv,
                    R.drawable.ic_book_refunded);
        }

        // Same length formula as the finished rows, (end - start) ms / 1000, so 1800000 ms gives
        // 1800 s.
        holder.a(R.id.remaining_info_tv,
                fragment.getString(R.string.book_package_info_format,
                        String.valueOf(AmountUtils.fen2yuan(item.getPrice())),
                        TimeTransUtils.transSecondsToHm(fragment.getResources(), (int) (
                                Long.valueOf(item.getEndTime())
                                        - Long.valueOf(item.getStartTime())) / 1000)));

        holder.a(R.id.book_order_btn, fragment
                .getString(R.string.rebook));
        holder.a(R.id.book_order_btn, item);
        holder.a().setTag(item.getOrderNo());
        holder.a(R.id.book_order_btn, fragment.usableClickListener);
    }
}
