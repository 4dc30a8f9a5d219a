/*
 * Binds each parking entry to a list row: name, total and free spaces, distance text and feature
 * tags. The fragment's resources are used to format the distance through DistanceConverter.m2km.
 */
package com.hikvision.park.main.map.parkinglist;

import android.content.Context;

import com.cloud.api.bean.ParkingInfo;
import com.hikvision.common.util.DistanceConverter;
import com.hikvision.common.widget.ComposeTextView;
import com.hikvision.park.yuyao.R;

import java.util.List;

class ParkingListAdapter extends com.zhy.adapter.recyclerview.CommonAdapter<ParkingInfo> {
    final ParkingListFragment fragment;

    ParkingListAdapter(ParkingListFragment fragment, Context context, int layoutResId, List<ParkingInfo> datas) {
        super(context, layoutResId, datas);
        this.fragment = fragment;
    }

    @Override
    protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, ParkingInfo parkingInfo, int position) {
        ((ComposeTextView) holder.getView(R.id.parking_name_tv)).setMText(parkingInfo.getParkingName());
        holder.setText(R.id.total_parking_space_num_value_tv, String.valueOf(parkingInfo.getTotalParkingSpaceNum()));
        // Free spaces are shown only for online parkings (flag 1). Any other value blanks the
        // field, so a recycled row cannot keep an older count.
        if (parkingInfo.getIsOnline() == 1) {
            holder.setText(R.id.left_parking_space_num_value_tv, String.valueOf(parkingInfo.getLeftParkingSpaceNum()));
        } else {
            holder.setText(R.id.left_parking_space_num_value_tv, (String) null);
        }
        holder.setText(R.id.distance_tv, DistanceConverter.m2km(fragment.getResources(), parkingInfo.getDistance()));
        // Each tag icon shows only when its flag is exactly 1; any other value hides it.
        holder.setVisible(R.id.coupon_tag_iv, parkingInfo.getHasCoupon() == 1);
        holder.setVisible(R.id.book_tag_iv, parkingInfo.getCanBeBooked() == 1);
        holder.setVisible(R.id.bag_tag_iv, parkingInfo.getCanBeBaged() == 1);
        holder.setVisible(R.id.charge_iv, parkingInfo.getCanBeCharge() == 1);
    }
}
