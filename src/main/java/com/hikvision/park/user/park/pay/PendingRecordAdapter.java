/*
 * Binds each row of the pending record list through ParkingPayListFragment.bindRecord, so both
 * record lists share one binding routine over the layout and list they are given.
 */
package com.hikvision.park.user.park.pay;

import android.content.Context;

import com.cloud.api.bean.ParkRecordInfo;

import java.util.List;

class PendingRecordAdapter extends com.zhy.adapter.recyclerview.CommonAdapter<ParkRecordInfo> {

    final ParkingPayListFragment fragment;

    PendingRecordAdapter(ParkingPayListFragment fragment, Context context,
                                int layoutId, List<ParkRecordInfo> datas) {
        super(context, layoutId, datas);
        this.fragment = fragment;
    }

    @Override
    protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, ParkRecordInfo recordInfo, int position) {
        fragment.bindRecord(holder, recordInfo);
    }

}
