/*
 * Binds one pending booking row: parking name, pending icon, a remaining-time text colored from
 * its fifth character on, and a cancel button that carries the order.
 */
package com.hikvision.park.user.book;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.cloud.api.bean.BookOrderInfo;
import com.hikvision.common.util.TimeTransUtils;
import com.hikvision.common.widget.ComposeTextView;
import com.hikvision.park.yuyao.R;

import java.util.List;

class PendingOrderAdapter extends com.zhy.adapter.recyclerview.CommonAdapter<BookOrderInfo> {
    final UserBookOrderListFragment fragment;

    PendingOrderAdapter(UserBookOrderListFragment fragment,
            Context context, int layoutId, List<BookOrderInfo> datas) {
        super(context, layoutId, datas);
        this.fragment = fragment;
    }

    @Override
    protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, BookOrderInfo item, int position) {
        ComposeTextView parkingNameTv = (ComposeTextView) holder
                .getView(R.id.parking_name_tv);
        parkingNameTv.setMText(item.getParkingName());
        holder.setImageResource(R.id.book_state_iv,
                R.drawable.ic_book_to_be_park);
        TextView remainingTimeTv = (TextView) holder.getView(R.id.remaining_info_tv);
        remainingTimeTv.setText(buildRemainingText(item));
        holder.setText(R.id.book_order_btn, fragment
                .getString(R.string.cancel_book_order));
        // Click listeners read the BookOrderInfo back from the button tag.
        holder.setTag(R.id.book_order_btn, item);

        // The row tag holds the order number for OrderItemClickListener.
        holder.getConvertView().setTag(item.getOrderNo());
        holder.setOnClickListener(R.id.book_order_btn, fragment.finishedClickListener);
    }

    /**
     * Remaining seconds come from the current time sent with the order, so the text is fixed at
     * bind time. For example, an end time 5,400,000 ms after that time gives 5400 seconds.
     */
    private SpannableStringBuilder buildRemainingText(BookOrderInfo orderInfo) {
        int remainingSecond = (int) (Long.valueOf(orderInfo.getEndTime())
                - Long.valueOf(orderInfo.getCurrSystemTime())) / 1000;
        SpannableStringBuilder ssb = new SpannableStringBuilder(
                fragment.getString(R.string.remaining_time_left_format,
                        TimeTransUtils
                                .transSecondsToHm(fragment.getResources(), remainingSecond)));
        // Colors from index 4 to the end. SPAN_EXCLUSIVE_INCLUSIVE also colors text inserted at
        // the end, and setSpan throws if the formatted text is shorter than four characters.
        ssb.setSpan(
                new ForegroundColorSpan(fragment.getResources().getColor(R.color.colorAccent)),
                4, ssb.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return ssb;
    }
}
