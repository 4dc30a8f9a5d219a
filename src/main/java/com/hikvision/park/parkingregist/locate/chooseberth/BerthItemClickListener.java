/*
 * Turns a tap on a berth row into a confirmation dialog for that berth, and leaves long presses
 * unhandled.
 */
package com.hikvision.park.parkingregist.locate.chooseberth;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cloud.api.bean.Berth;

class BerthItemClickListener implements com.zhy.adapter.recyclerview.MultiItemTypeAdapter.OnItemClickListener {
    final ChooseBerthFragment fragment;

    BerthItemClickListener(ChooseBerthFragment choosBerthFragment) {
        this.fragment = choosBerthFragment;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // The position indexes fragment.berths directly, which lines up because BerthAdapter was
        // built over that same list instance.
        fragment.showConfirmDialog((Berth) fragment.berths.get(position));
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Returning false leaves the long press unconsumed.
        return false;
    }
}
