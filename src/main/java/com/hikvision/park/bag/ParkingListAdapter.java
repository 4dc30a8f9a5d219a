/*
 * Binds each ParkingInfo to a row of the given layout, filling the parking name and address text
 * views.
 */
package com.hikvision.park.bag;

import android.content.Context;
import android.text.TextUtils;

import com.cloud.api.bean.ParkingInfo;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.hikvision.park.yuyao.R;

import java.util.List;

class ParkingListAdapter extends CommonAdapter<ParkingInfo> {
    final BagableParkingListFragment fragment;

    ParkingListAdapter(BagableParkingListFragment fragment, Context context, int layoutResId, List<ParkingInfo> datas) {
        super(context, layoutResId, datas);
        this.fragment = fragment;
    }

    @Override
    protected void convert(ViewHolder holder, ParkingInfo info, int position) {
        holder.setText(R.id.parking_name_tv, info.getParkingName());
        // A missing address is set as a single space instead of null or empty text.
        holder.setText(R.id.parking_address_tv, TextUtils.isEmpty(info.getParkingAddr()) ? " " : info.getParkingAddr());
    }
}
