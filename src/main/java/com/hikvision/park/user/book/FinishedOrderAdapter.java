package com.hikvision.park.user.book;

import android.content.Context;

import com.cloud.api.bean.BookOrderInfo;
import com.hikvision.common.util.AmountUtils;
import com.hikvision.common.util.TimeTransUtils;
import com.hikvision.common.widget.ComposeTextView;
import com.hikvision.park.yuyao.R;

import java.util.List;

/**
 * Rows for finished orders. Each row shows the price and booked length, with a rebook button.
 */
class FinishedOrderAdapter extends com.d.a.a.a_2<BookOrderInfo> {
    final UserBookOrderListFragment fragment;

    FinishedOrderAdapter(UserBookOrderListFragment fragment,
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
        holder.a(R.id.book_state_iv,
                R.drawable.ic_book_finished);
        // Booked length is end minus start in milliseconds, shown in seconds, so 3600000 ms gives
        // 3600 s.
        holder.a(R.id.remaining_info_tv, fragment.getString(R.string.book_package_info_format,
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
