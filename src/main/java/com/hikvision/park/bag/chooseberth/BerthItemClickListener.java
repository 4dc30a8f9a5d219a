/*
 * Handles taps on the berth list. It moves the single selection mark from the previously chosen
 * Berth to the tapped one. It then writes the chosen berth number and camera flag into the
 * fragment's package-visible fields, which the fragment turns into its result on confirm. The list
 * it holds is the same object the adapter draws from, so after changing the flags it redraws the
 * whole list.
 */
package com.hikvision.park.bag.chooseberth;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cloud.api.bean.Berth;

import java.util.List;

class BerthItemClickListener implements com.zhy.adapter.recyclerview.MultiItemTypeAdapter.OnItemClickListener {
    final ChooseBerthFragment fragment;
    final List berthList;
    final com.zhy.adapter.recyclerview.CommonAdapter adapter;

    BerthItemClickListener(ChooseBerthFragment fragment, List list, com.zhy.adapter.recyclerview.CommonAdapter adapter) {
        this.fragment = fragment;
        this.berthList = list;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        // Tapping the row that is already selected does nothing, so a second tap cannot clear the
        // selection.
        if (fragment.selectedIndex != position) {
            // selectedIndex is -1 until the first pick, so on the first tap there is no earlier
            // row to unmark.
            if (fragment.selectedIndex >= 0) {
                ((Berth)berthList.get(fragment.selectedIndex)).setChoose(false);
            }
            Berth berth = (Berth)berthList.get(position);
            berth.setChoose(true);
            fragment.selectedIndex = position;

            // list第一个位置是随机车位,给fragment.berthNo赋空值
            if (position == 0) {
                fragment.berthNo = "";
            } else {
                fragment.berthNo = berth.getBerthNo();
            }

            Integer hasCameraMonitor = berth.getHasCameraMonitor();
            // A null value, or any value other than 1, counts as no camera.
            fragment.hasCameraMonitor = hasCameraMonitor != null && hasCameraMonitor == 1;
            // A full refresh is used because two rows change: the old one loses its highlight and
            // the new one gains it.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        // Long presses are not consumed.
        return false;
    }
}
