/*
 * Binds expired bag orders into list rows for the expired tab. Each row gets the overdue
 * background and a muted text color for parking name, plate and effective date range. It also gets
 * a renew button with the re-purchase label, tagged with the row's order so the fragment's shared
 * RenewClickListener knows which order was tapped.
 */
package com.hikvision.park.user.bag;

import android.content.Context;

import com.cloud.api.bean.BagOrderInfo;
import com.hikvision.common.util.DateUtils;
import com.hikvision.common.widget.ComposeTextView;
import com.hikvision.park.yuyao.R;

import java.util.List;

class ExpiredBagAdapter extends com.zhy.adapter.recyclerview.CommonAdapter<BagOrderInfo> {

    final UserBagListFragment fragment;

    ExpiredBagAdapter(
            UserBagListFragment fragment, Context context, int layoutResId, List<BagOrderInfo> datas) {
        super(context, layoutResId, datas);
        this.fragment = fragment;
    }

    @Override
    protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder viewHolder, BagOrderInfo item, int position) {
        viewHolder.setImageResource(R.id.bag_list_item_bg_iv, R.drawable.bg_bag_due);
        ((ComposeTextView) viewHolder.getView(R.id.parking_name_tv)).setMText(item.getParkingName());
        viewHolder.setTextColor(R.id.parking_name_tv,
                fragment.getResources().getColor(R.color.expired_bag_item_text_color));
        viewHolder.setText(R.id.plate_no_tv, item.getPlateNo());
        viewHolder.setTextColor(R.id.plate_no_tv,
                fragment.getResources().getColor(R.color.expired_bag_item_text_color));
        // Start and end times are strings parsed with Long.valueOf, so a null or non-numeric value
        // throws NumberFormatException while binding.
        viewHolder.setText(R.id.effective_date_tv, fragment.getString(R.string.effective_date,
                DateUtils.formatDate(Long.valueOf(item.getStartTime())),
                DateUtils.formatDate(Long.valueOf(item.getEndTime()))));
        viewHolder.setTextColor(R.id.effective_date_tv,
                fragment.getResources().getColor(R.color.expired_bag_item_text_color));
        viewHolder.setText(R.id.renew_btn, fragment.getString(R.string.rebag));
        viewHolder.setOnClickListener(R.id.renew_btn, fragment.renewClickListener);
        viewHolder.setTag(R.id.renew_btn, item);
        // Visibility is set on every bind rather than left to the layout's default.
        viewHolder.setVisible(R.id.renew_btn, true);
        // The berth number row shows only when berth type is 2, read from the order's lock.
        // Otherwise it is hidden, so a reused row does not keep an earlier order's berth number.
        if (item.getBerthType() != null && item.getBerthType() == 2) {
            viewHolder.setVisible(R.id.berth_no_tv, true);
            viewHolder.setText(R.id.berth_no_tv, item.getLock().getBerthNo());
        } else {
            viewHolder.setVisible(R.id.berth_no_tv, false);
        }
    }
}
