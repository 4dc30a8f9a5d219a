package com.hikvision.park.user.bag;

import android.content.Context;

import com.cloud.api.bean.BagOrderInfo;
import com.hikvision.common.util.DateUtils;
import com.hikvision.common.widget.ComposeTextView;
import com.hikvision.park.yuyao.R;

import java.util.List;

/**
 * Binds one expired bag row. All texts use the expired color, and the renew button always shows
 * the rebag label, so any expired order can be bought again.
 */
class ExpiredBagAdapter extends com.d.a.a.a_2<BagOrderInfo> {

    final UserBagListFragment fragment;

    ExpiredBagAdapter(
            UserBagListFragment fragment, Context context, int layoutResId, List<BagOrderInfo> datas) {
        super(context, layoutResId, datas);
        this.fragment = fragment;
    }

    @Override
    protected void a(com.d.a.a.a.c_2 viewHolder, BagOrderInfo item, int position) {
        viewHolder.a(R.id.bag_list_item_bg_iv, R.drawable.bg_bag_due);
        ((ComposeTextView) viewHolder.a(R.id.parking_name_tv)).setMText(item.getParkingName());
        viewHolder.d(R.id.parking_name_tv,
                fragment.getResources().getColor(R.color.expired_bag_item_text_color));
        viewHolder.a(R.id.plate_no_tv, item.getPlateNo());
        viewHolder.d(R.id.plate_no_tv,
                fragment.getResources().getColor(R.color.expired_bag_item_text_color));
        // Start and end times must be numeric strings, or Long.valueOf throws
        // NumberFormatException.
        viewHolder.a(R.id.effective_date_tv, fragment.getString(R.string.effective_date,
                DateUtils.formatDate(Long.valueOf(item.getStartTime())),
                DateUtils.formatDate(Long.valueOf(item.getEndTime()))));
        viewHolder.d(R.id.effective_date_tv,
                fragment.getResources().getColor(R.color.expired_bag_item_text_color));
        viewHolder.a(R.id.renew_btn, fragment.getString(R.string.rebag));
        viewHolder.a(R.id.renew_btn, fragment.renewClickListener);
        viewHolder.a(R.id.renew_btn, item);
        viewHolder.a(R.id.renew_btn, true);
        // Only berthType 2 shows a berth number, and getLock() must then be non-null. Unlike valid
        // rows, no camera note is added.
        if (item.getBerthType() != null && item.getBerthType() == 2) {
            viewHolder.a(R.id.berth_no_tv, true);
            viewHolder.a(R.id.berth_no_tv, item.getLock().getBerthNo());
        } else {
            viewHolder.a(R.id.berth_no_tv, false);
        }
    }
}
