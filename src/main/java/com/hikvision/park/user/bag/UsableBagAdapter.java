/*
 * Binds currently usable bag orders into list rows for the first tab. Besides the parking, plate
 * and date text, it decides per order whether to show the coming-due marker, the renew button and
 * the cancel button. It tags both buttons with the order so the fragment's shared click listeners
 * know which row was tapped.
 */
package com.hikvision.park.user.bag;

import android.content.Context;

import com.cloud.api.bean.BagOrderInfo;
import com.hikvision.common.util.DateUtils;
import com.hikvision.common.widget.ComposeTextView;
import com.hikvision.park.yuyao.R;

import java.util.List;

class UsableBagAdapter extends com.zhy.adapter.recyclerview.CommonAdapter<BagOrderInfo> {

    final UserBagListFragment fragment;

    UsableBagAdapter(
            UserBagListFragment fragment, Context context, int layoutResId, List<BagOrderInfo> datas) {
        super(context, layoutResId, datas);
        this.fragment = fragment;
    }

    @Override
    protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder viewHolder, BagOrderInfo item, int position) {
        viewHolder.setImageResource(R.id.bag_list_item_bg_iv, R.drawable.bg_bag_blue);
        ((ComposeTextView) viewHolder.getView(R.id.parking_name_tv)).setMText(item.getParkingName());
        viewHolder.setText(R.id.plate_no_tv, item.getPlateNo());
        // Start and end times are parsed with Long.valueOf, so a null or non-numeric string throws
        // NumberFormatException during binding.
        viewHolder.setText(R.id.effective_date_tv, fragment.getString(R.string.effective_date,
                DateUtils.formatDate(Long.valueOf(item.getStartTime())),
                DateUtils.formatDate(Long.valueOf(item.getEndTime()))));
        // Each flag sets visibility both ways, since a recycled row may still show the marker or
        // button of the order it held before.
        if (item.getIsComingDue() == 1) {
            viewHolder.setImageResource(R.id.coming_due_iv, R.drawable.ic_bag_coming_due);
            viewHolder.setVisible(R.id.coming_due_iv, true);
        } else {
            viewHolder.setVisible(R.id.coming_due_iv, false);
        }
        if (item.getIsRenewable().intValue() == 1) {
            viewHolder.setVisible(R.id.renew_btn, true);
            viewHolder.setText(R.id.renew_btn, fragment.getString(R.string.renew));
            viewHolder.setOnClickListener(R.id.renew_btn, fragment.renewClickListener);
            viewHolder.setTag(R.id.renew_btn, item);
        } else {
            viewHolder.setVisible(R.id.renew_btn, false);
        }
        // Cancel state null, 0 or any unknown value hides the button. State 1 shows it enabled
        // with white text. State 2 shows it disabled with gray text and also hides the renew
        // button, overriding the renewable check above, so this block must stay after it.
        if (item.getCancelBagState() == null) {
            viewHolder.setVisible(R.id.cancel_bag_order_btn, false);
        } else if (item.getCancelBagState() == 0) {
            viewHolder.setVisible(R.id.cancel_bag_order_btn, false);
        } else if (item.getCancelBagState() == 1) {
            viewHolder.setVisible(R.id.cancel_bag_order_btn, true);
            viewHolder.getView(R.id.cancel_bag_order_btn).setEnabled(true);
            viewHolder.setText(R.id.cancel_bag_order_btn, fragment.getString(R.string.can_cancelled));
            viewHolder.setTextColor(R.id.cancel_bag_order_btn, fragment.getResources().getColor(android.R.color.white));
        } else if (item.getCancelBagState() == 2) {
            viewHolder.setVisible(R.id.cancel_bag_order_btn, true);
            viewHolder.setVisible(R.id.renew_btn, false);
            viewHolder.getView(R.id.cancel_bag_order_btn).setEnabled(false);
            viewHolder.setText(R.id.cancel_bag_order_btn, fragment.getString(R.string.cancelling));
            viewHolder.setTextColor(R.id.cancel_bag_order_btn, fragment.getResources().getColor(R.color.light_gray));
        } else {
            viewHolder.setVisible(R.id.cancel_bag_order_btn, false);
        }
        // The listener and tag are set in every state; a hidden or disabled button receives no
        // taps, so only state 1 can reach CancelClickListener.
        viewHolder.setOnClickListener(R.id.cancel_bag_order_btn, fragment.cancelClickListener);
        viewHolder.setTag(R.id.cancel_bag_order_btn, item);
        // For berth type 2 the lock's berth number is shown, with the camera-monitor text appended
        // when the lock reports hasCameraMonitor 1; a null flag appends nothing.
        if (item.getBerthType() != null && item.getBerthType() == 2) {
            viewHolder.setVisible(R.id.berth_no_tv, true);
            viewHolder.setText(R.id.berth_no_tv, item.getLock().getBerthNo()
                    + (item.getLock().getHasCameraMonitor() != null
                    && item.getLock().getHasCameraMonitor() == 1
                    ? fragment.getString(R.string.has_camera_monitor) : ""));
        } else {
            viewHolder.setVisible(R.id.berth_no_tv, false);
        }
    }
}
