/*
 * Binds each ParkingInfo in the chooser to a row, writing its name and address into the row's two
 * text views. The adapter shows the fragment's own parkingInfos list in order, so a row's position
 * also indexes that list.
 */
package com.hikvision.park.parkingregist.input;

import android.content.Context;

import com.cloud.api.bean.ParkingInfo;
import com.hikvision.park.yuyao.R;

import java.util.List;

class ParkingInfoChooseAdapter extends com.zhy.adapter.recyclerview.CommonAdapter<ParkingInfo> {
    final ParkingInfoChooseFragment fragment;

    ParkingInfoChooseAdapter(ParkingInfoChooseFragment fragment, Context context, int layoutId, List<ParkingInfo> datas) {
        super(context, layoutId, datas);
        this.fragment = fragment;
    }

    @Override
    protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, ParkingInfo parkingInfo, int position) {
        holder.setText(R.id.parking_name_tv, parkingInfo.getParkingName());
        holder.setText(R.id.parking_addr_tv, parkingInfo.getParkingAddr());
    }
}
