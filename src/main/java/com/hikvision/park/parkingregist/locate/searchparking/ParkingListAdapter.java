/*
 * Binds each ParkingInfo in the result list to a row, writing only the parking name.
 */
package com.hikvision.park.parkingregist.locate.searchparking;

import android.content.Context;

import com.cloud.api.bean.ParkingInfo;
import com.hikvision.common.widget.ComposeTextView;
import com.hikvision.park.yuyao.R;

import java.util.List;

class ParkingListAdapter extends com.zhy.adapter.recyclerview.CommonAdapter<ParkingInfo> {
  final SearchParkingFragment fragment;

  ParkingListAdapter(final SearchParkingFragment fragment, Context context, int layoutId,
                     List datas) {
    // datas is the fragment's parkingList, which showParkingList clears and refills before calling
    // notifyDataSetChanged on this adapter.
    super(context, layoutId, datas);
    this.fragment = fragment;
  }

  @Override
  protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, ParkingInfo ParkingInfo, int position) {
    ComposeTextView parkingTv = (ComposeTextView) holder.getView(R.id.parking_name_tv);
    // The name goes into the ComposeTextView with id parking_name_tv in the row layout passed as
    // layoutId.
    parkingTv.setMText(ParkingInfo.getParkingName());
  }
}
