/*
 * Binds LocationInfo rows for a RecyclerView. For each position CommonAdapter passes the item to
 * convert, which writes the destination name and address into the layout's dest_name and address
 * views.
 */
package com.hikvision.park.search;

import android.content.Context;

import com.hikvision.park.common.model.LocationInfo;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.hikvision.park.yuyao.R;

import java.util.List;

class SearchHistoryAdapter extends CommonAdapter<LocationInfo> {
    final SearchFragment fragment;

    SearchHistoryAdapter(SearchFragment fragment, Context context, int layoutResId, List<LocationInfo> data) {
        // The layout given here must contain views with ids dest_name and address, because convert
        // writes to both.
        super(context, layoutResId, data);
        this.fragment = fragment;
    }

    @Override
    protected void convert(ViewHolder holder, LocationInfo locationInfo, int position) {
        holder.setText(R.id.dest_name, locationInfo.getDestName());
        holder.setText(R.id.address, locationInfo.getAddress());
    }
}
