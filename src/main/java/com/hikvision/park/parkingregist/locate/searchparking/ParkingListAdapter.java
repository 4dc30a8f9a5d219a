package com.hikvision.park.parkingregist.locate.searchparking;

import android.content.Context;

import com.cloud.api.bean.ParkingInfo;
import com.hikvision.common.widget.ComposeTextView;
import com.hikvision.park.yuyao.R;

import java.util.List;

/**
 * Shows each parking result by name only.
 */
class ParkingListAdapter extends com.d.a.a.a_2<ParkingInfo> {
  final SearchParkingFragment fragment;

  ParkingListAdapter(final SearchParkingFragment fragment, Context context, int layoutId,
                     List datas) {
    super(context, layoutId, datas);
    this.fragment = fragment;
  }

  @Override
  protected void a(com.d.a.a.a.c_2 holder, ParkingInfo ParkingInfo, int position) {
    // Rows are filled from the item passed in, not from the fragment's list.
    ComposeTextView parkingTv = (ComposeTextView) holder.a(R.id.parking_name_tv);
    parkingTv.setMText(ParkingInfo.getParkingName());
  }
}
