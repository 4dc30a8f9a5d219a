package com.hikvision.park.bag.chooseberth;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cloud.api.bean.Berth;

import java.util.List;

class BerthItemClickListener implements com.d.a.a.c_2.a_2 {
    final ChooseBerthFragment fragment;
    final List berthList;
    final com.d.a.a.a_2 adapter;

    BerthItemClickListener(ChooseBerthFragment fragment, List list, com.d.a.a.a_2 adapter) {
        this.fragment = fragment;
        this.berthList = list;
        this.adapter = adapter;
    }

    /**
     * Single selection: clears the flag on the previous row, marks the tapped one and records its
     * index. Tapping the selected row again changes nothing, so a choice can't be undone by
     * tapping it.
     */
    @Override
    public void a(View view, RecyclerView.t viewHolder, int position) {
        if (fragment.selectedIndex != position) {
            // selectedIndex is -1 before the first tap, so there is nothing to clear.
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
            // A null flag counts as no camera.
            fragment.hasCameraMonitor = hasCameraMonitor != null && hasCameraMonitor == 1;
            // A full refresh redraws both the old row and the new row.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean b(View view, RecyclerView.t viewHolder, int position) {
        return false;
    }
}
