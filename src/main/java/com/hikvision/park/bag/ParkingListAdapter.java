package com.hikvision.park.bag;

import android.content.Context;
import android.text.TextUtils;

import com.cloud.api.bean.ParkingInfo;
import com.d.a.a.a.c_2;
import com.d.a.a.a_2;
import com.hikvision.park.yuyao.R;

import java.util.List;

/**
 * Binds the parking name and address into each list row.
 */
class ParkingListAdapter extends a_2<ParkingInfo> {
    final BagableParkingListFragment fragment;

    ParkingListAdapter(BagableParkingListFragment fragment, Context context, int layoutResId, List<ParkingInfo> datas) {
        super(context, layoutResId, datas);
        this.fragment = fragment;
    }

    @Override
    protected void a(c_2 holder, ParkingInfo info, int position) {
        holder.a(R.id.parking_name_tv, info.getParkingName());
        // A null or empty address is shown as a single space.
        holder.a(R.id.parking_address_tv, TextUtils.isEmpty(info.getParkingAddr()) ? " " : info.getParkingAddr());
    }
}
