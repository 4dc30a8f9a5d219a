/*
 * Renders each Berth row in the berth RecyclerView by passing the row's view holder and model to
 * ChooseBerthFragment.bindBerthItem, so all row styling is done by the fragment rather than here.
 */
package com.hikvision.park.parkingregist.locate.chooseberth;

import android.content.Context;

import com.cloud.api.bean.Berth;

import java.util.List;

class BerthAdapter extends com.zhy.adapter.recyclerview.CommonAdapter<Berth> {
    final ChooseBerthFragment fragment;

    BerthAdapter(ChooseBerthFragment choosBerthFragment, Context context, int layoutId, List<Berth> data) {
        super(context, layoutId, data);
        this.fragment = choosBerthFragment;
    }

    @Override
    protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, Berth berthModel, int position) {
        fragment.bindBerthItem(holder, berthModel);
    }
}
