/*
 * Binds one refund-tab row: parking name, a refunding or refunded icon chosen by state, price with
 * booked duration, and a rebook button that carries the order.
 */
package com.hikvision.park.user.book;

import android.content.Context;

import com.cloud.api.bean.BookOrderInfo;
import com.hikvision.common.util.AmountUtils;
import com.hikvision.common.util.TimeTransUtils;
import com.hikvision.common.widget.ComposeTextView;
import com.hikvision.park.yuyao.R;

import java.util.List;

class RefundedOrderAdapter extends com.zhy.adapter.recyclerview.CommonAdapter<BookOrderInfo> {
    final UserBookOrderListFragment fragment;

    RefundedOrderAdapter(UserBookOrderListFragment fragment,
            Context context, int layoutId, List<BookOrderInfo> datas) {
        super(context, layoutId, datas);
        this.fragment = fragment;
    }

    @Override
    protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, BookOrderInfo item,
            int position) {
        ComposeTextView parkingNameTv = (ComposeTextView) holder
                .getView(R.id.parking_name_tv);
        parkingNameTv.setMText(item.getParkingName());
        //待退款 或 退款中 类型
        if (item.getOrderState() == 3 || item.getOrderState() == 5) {
            holder.setImageResource(R.id.book_state_iv,
                    R.drawable.ic_book_refunding);
            //已退款
        } else if (item.getOrderState() == 4
                || item.getOrderState() == 6) {
            // Only states 3 to 6 set an icon; with any other state, a recycled row keeps the icon
            // it last showed.
            holder.setImageResource(R.id.book_state_iv,
                    R.drawable.ic_book_refunded);
        }

        // Duration is end minus start in milliseconds over 1000, so 1,800,000 ms is passed on as
        // 1800 seconds.
        holder.setText(R.id.remaining_info_tv,
                fragment.getString(R.string.book_package_info_format,
                        String.valueOf(AmountUtils.fen2yuan(item.getPrice())),
                        TimeTransUtils.transSecondsToHm(fragment.getResources(), (int) (
                                Long.valueOf(item.getEndTime())
                                        - Long.valueOf(item.getStartTime())) / 1000)));

        holder.setText(R.id.book_order_btn, fragment
                .getString(R.string.rebook));
        // The button tag carries the order to its click listener; the row tag carries the order
        // number for OrderItemClickListener.
        holder.setTag(R.id.book_order_btn, item);
        holder.getConvertView().setTag(item.getOrderNo());
        holder.setOnClickListener(R.id.book_order_btn, fragment.usableClickListener);
    }
}
