/*
 * Binds each nearby parking row: the name goes into a ComposeTextView, and the distance text comes
 * from DistanceConverter.m2km using the fragment's resources.
 */
package com.hikvision.park.parkingregist.locate.chooseparking;

import android.content.Context;

import com.cloud.api.bean.ParkingInfo;
import com.hikvision.common.util.DistanceConverter;
import com.hikvision.common.widget.ComposeTextView;
import com.hikvision.park.yuyao.R;

import java.util.List;

class ParkingListAdapter extends com.zhy.adapter.recyclerview.CommonAdapter<ParkingInfo> {
    final ChooseParkingFragment fragment;

    ParkingListAdapter(ChooseParkingFragment choosParkingFragment, Context context, int layoutId, List<ParkingInfo> data) {
        super(context, layoutId, data);
        this.fragment = choosParkingFragment;
    }

    @Override
    protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, ParkingInfo parkingInfoModel, int position) {
        // The row uses the custom ComposeTextView, so the view is cast and set through setMText
        // rather than holder.setText.
        ComposeTextView parkingNameView = (ComposeTextView) holder.getView(R.id.parking_name_tv);
        parkingNameView.setMText(parkingInfoModel.getParkingName());
        holder.setText(R.id.distance_tv, DistanceConverter.m2km(fragment.getResources(), parkingInfoModel.getDistance()));
    }
}
