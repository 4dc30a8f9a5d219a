/*
 * Binds one parking lot to a result row: its name, bookable space count, distance text and three
 * tag icons.
 */
package com.hikvision.park.search.result;

import android.content.Context;

import com.cloud.api.bean.ParkingInfo;
import com.hikvision.common.util.DistanceConverter;
import com.hikvision.common.widget.ComposeTextView;
import com.hikvision.park.yuyao.R;

import java.util.List;

class ParkingListAdapter extends com.zhy.adapter.recyclerview.CommonAdapter<ParkingInfo> {

    final SearchParkingResultFragment fragment;

    ParkingListAdapter(SearchParkingResultFragment fragment, Context context, int layoutResId, List<ParkingInfo> datas) {
        super(context, layoutResId, datas);
        this.fragment = fragment;
    }

    @Override
    protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, ParkingInfo info, int position) {
        ComposeTextView parkingNameCTV = (ComposeTextView) holder.getView(R.id.parking_name_tv);
        parkingNameCTV.setMText(info.getParkingName());
        // The bookable count is shown only when the server sent one; otherwise it is cleared.
        if (info.getLeftBookSpaceNum() != null) {
            holder.setText(R.id.can_book_berth_number, String.valueOf(info.getLeftBookSpaceNum()));
        } else {
            // Clearing matters because row views are reused; without it a row could keep the count
            // of a lot it showed earlier.
            holder.setText(R.id.can_book_berth_number, "");
        }
        // The lot's distance is turned into display text by DistanceConverter.m2km with the
        // fragment's resources.
        holder.setText(R.id.distance_tv, DistanceConverter.m2km(fragment.getResources(), info.getDistance()));
        // Each flag shows its tag only when it equals 1; any other value, such as 0, hides it,
        // which also resets reused rows.
        holder.setVisible(R.id.coupon_tag_iv, info.getHasCoupon() == 1);
        holder.setVisible(R.id.book_tag_iv, info.getCanBeBooked() == 1);
        holder.setVisible(R.id.bag_tag_iv, info.getCanBeBaged() == 1);
    }
}
