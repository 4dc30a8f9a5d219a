/*
 * Binds each Berth to a list row. The row text is the berth number, followed by a camera suffix
 * string when the berth reports a camera. The row background uses the gray pressed color while the
 * berth's choose flag is set. BerthItemClickListener sets that flag and then redraws the list.
 */
package com.hikvision.park.bag.chooseberth;

import android.content.Context;

import com.cloud.api.bean.Berth;
import com.hikvision.park.yuyao.R;

import java.util.List;

class BerthListAdapter extends com.zhy.adapter.recyclerview.CommonAdapter<Berth> {
    final ChooseBerthFragment fragment;

    BerthListAdapter(ChooseBerthFragment fragment, Context context, int layoutId, List berthList) {
        super(context, layoutId, berthList);
        this.fragment = fragment;
    }

    @Override
    protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, Berth berth, int position) {
        String berthNumAndCameraText = "";
        Integer hasCameraMonitor = berth.getHasCameraMonitor();
        if (hasCameraMonitor != null && hasCameraMonitor == 1) {
            berthNumAndCameraText = fragment.getString(R.string.has_camera_monitor);
        }
        // The suffix stays empty when there is no camera, so the row shows only the number. For
        // the random entry at position 0, that number is the random-berth label.
        berthNumAndCameraText = berth.getBerthNo() + berthNumAndCameraText;
        holder.setText(R.id.berth_tv, berthNumAndCameraText);
        // -1 as an ARGB int is opaque white, which is used for rows that are not chosen.
        holder.setBackgroundColor(R.id.choose_berth_for_bag_layout, berth.isChoose() ? fragment.getResources().getColor(R.color.gray_pressed) : -1);
    }
}
