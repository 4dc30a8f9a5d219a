/*
 * Binds each saved car park to a row of the list layout: the name through ComposeTextView, the
 * address, and a formatted total-space count, with the top divider hidden on the first row.
 */
package com.hikvision.park.user.collection;

import android.content.Context;

import com.cloud.api.bean.Collection;
import com.hikvision.common.widget.ComposeTextView;
import com.hikvision.park.yuyao.R;

import java.util.List;

class CollectionListAdapter extends com.zhy.adapter.recyclerview.CommonAdapter<Collection> {
    final UserCollectionListFragment fragment;

    CollectionListAdapter(UserCollectionListFragment fragment, Context context, int layoutId, List data) {
        super(context, layoutId, data);
        this.fragment = fragment;
    }

    @Override
    protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, Collection collection, int position) {
        // Row 0 has nothing above it, so only later rows show the top divider line.
        holder.setVisible(R.id.top_divider_line, position != 0);
        ((ComposeTextView) holder.getView(R.id.parking_name_tv)).setMText(collection.getParkingName());
        holder.setText(R.id.parking_address_tv, collection.getParkingAddr());
        // The fragment supplies the format string, so the count is inserted into localized text.
        holder.setText(R.id.total_parking_space_num_value_tv, fragment.getString(R.string.total_parking_space_num_format, collection.getTotalParkingSpaceNum()));
    }
}
