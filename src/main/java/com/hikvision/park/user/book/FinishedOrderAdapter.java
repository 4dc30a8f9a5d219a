/*
 * Binds one finished booking row: parking name, finished icon, price with booked duration, and a
 * rebook button that carries the order for its click listener.
 */
package com.hikvision.park.user.book;

import android.content.Context;

import com.cloud.api.bean.BookOrderInfo;
import com.hikvision.common.util.AmountUtils;
import com.hikvision.common.util.TimeTransUtils;
import com.hikvision.common.widget.ComposeTextView;
import com.hikvision.park.yuyao.R;

import java.util.List;

class FinishedOrderAdapter extends com.zhy.adapter.recyclerview.CommonAdapter<BookOrderInfo> {
    final UserBookOrderListFragment fragment;

    FinishedOrderAdapter(UserBookOrderListFragment fragment,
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
        holder.setImageResource(R.id.book_state_iv,
                R.drawable.ic_book_finished);
        // Duration is end minus start in milliseconds, divided down to seconds; for example,
        // 3,600,000 ms becomes 3600 seconds.
        holder.setText(R.id.remaining_info_tv, fragment.getString(R.string.book_package_info_format,
                String.valueOf(AmountUtils.fen2yuan(item.getPrice())),
                TimeTransUtils.transSecondsToHm(fragment.getResources(), (int) (
                        Long.valueOf(item.getEndTime())
                                - Long.valueOf(item.getStartTime())) / 1000)));
        holder.setText(R.id.book_order_btn, fragment
                .getString(R.string.rebook));
        // Click listeners read the BookOrderInfo back from this tag.
        holder.setTag(R.id.book_order_btn, item);

        // The row's own tag holds the order number, which OrderItemClickListener reads to open the
        // detail screen.
        holder.getConvertView().setTag(item.getOrderNo());
        holder.setOnClickListener(R.id.book_order_btn, fragment.usableClickListener);
    }
}
