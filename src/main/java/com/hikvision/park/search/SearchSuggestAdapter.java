package com.hikvision.park.search;

import android.content.Context;

import com.d.a.a.a.c_2;
import com.d.a.a.a_2;
import com.hikvision.park.common.bean.LocationInfo;
import com.hikvision.park.yuyao.R;

import java.util.List;

class SearchSuggestAdapter extends a_2<LocationInfo> {
    final SearchFragment fragment;

    SearchSuggestAdapter(SearchFragment fragment, Context context, int layoutResId, List<LocationInfo> data) {
        super(context, layoutResId, data);
        this.fragment = fragment;
    }

    @Override
    protected void a(c_2 holder, LocationInfo locationInfo, int position) {
        holder.a(R.id.dest_name, locationInfo.getDestName());
        holder.a(R.id.address, locationInfo.getAddress());
    }
}
