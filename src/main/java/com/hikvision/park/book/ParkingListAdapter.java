/*
 * Binds each ParkingInfo to a list row: its name, bookable space count, distance and three tag
 * icons. Rows read the fragment's selected tab to decide whether the distance shows.
 */
package com.hikvision.park.book;

import android.content.Context;

import com.cloud.api.bean.ParkingInfo;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.hikvision.common.util.DistanceConverter;
import com.hikvision.common.widget.ComposeTextView;
import com.hikvision.park.yuyao.R;

import java.util.List;

class ParkingListAdapter extends CommonAdapter<ParkingInfo> {

    final BookParkingListFragment fragment;

    ParkingListAdapter(BookParkingListFragment fragment, Context context, int layoutResId, List<ParkingInfo> datas) {
        super(context, layoutResId, datas);
        this.fragment = fragment;
    }

    @Override
    protected void convert(ViewHolder holder, ParkingInfo parking, int position) {
        ComposeTextView nameTv = holder.getView(R.id.parking_name_tv);
        nameTv.setMText(parking.getParkingName());
        // A null count clears this field.
        if (parking.getLeftBookSpaceNum() != null) {
            holder.setText(R.id.can_book_berth_number, String.valueOf(parking.getLeftBookSpaceNum()));
        } else {
            holder.setText(R.id.can_book_berth_number, "");
        }
        // The text comes from DistanceConverter.m2km with the fragment's resources, and it is set
        // even when it is hidden below.
        holder.setText(R.id.distance_tv, DistanceConverter.m2km(fragment.getResources(), parking.getDistance()));
        // Each tag shows only when its flag equals 1; any other value hides it.
        holder.setVisible(R.id.coupon_tag_iv, parking.getHasCoupon() == 1);
        holder.setVisible(R.id.book_tag_iv, parking.getCanBeBooked() == 1);
        holder.setVisible(R.id.bag_tag_iv, parking.getCanBeBaged() == 1);
        // Distance shows only while tab position 2 is selected, which is the nearby tab in
        // switchTab. Rows bound under the other tabs hide it.
        holder.setVisible(R.id.distance_tv, fragment.tabLayout.getSelectedTabPosition() == 2);
    }
}
