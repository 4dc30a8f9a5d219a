/*
 * Binds personal message rows: title, content and time text, then three colours chosen by read
 * state. State 1, which MessageDetailFragment.markAsRead sets, gets the read colours. Any other
 * state gets black title text and the unread content and time colours. Both branches set all three
 * colours because RecyclerView reuses row views, and a reused row would otherwise keep the
 * previous message's colours. Colours come from the fragment's resources, so the fragment must be
 * attached when rows are bound.
 */
package com.hikvision.park.user.message;

import android.content.Context;

import com.hikvision.park.common.third.greendao.entity.PushMessage;
import com.hikvision.park.yuyao.R;

import java.util.List;

class PersonalMessageAdapter extends com.zhy.adapter.recyclerview.CommonAdapter<PushMessage> {
    final UserMessageListFragment fragment;
    PersonalMessageAdapter(final UserMessageListFragment fragment,
                          Context context, int layoutResId, List<PushMessage> datas) {
        super(context, layoutResId, datas);
        this.fragment = fragment;
    }

    @Override
    protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, PushMessage pushMessage, int i) {
        holder.setText(R.id.message_title_tv, pushMessage.getTitle());
        holder.setText(R.id.message_content_tv, pushMessage.getContent());
        holder.setText(R.id.message_time_tv, pushMessage.getMsgTime());
        if (pushMessage.getMsgState() == 1) {
            holder.setTextColor(R.id.message_title_tv,
                    fragment.getResources().getColor(R.color.message_title_content_read_color));
            holder.setTextColor(R.id.message_content_tv,
                    fragment.getResources().getColor(R.color.message_title_content_read_color));
            holder.setTextColor(R.id.message_time_tv,
                    fragment.getResources().getColor(R.color.gray_dis));
        } else {
            holder.setTextColor(R.id.message_title_tv,
                    fragment.getResources().getColor(R.color.txt_black_color));
            holder.setTextColor(R.id.message_content_tv,
                    fragment.getResources().getColor(R.color.message_content_unread_color));
            holder.setTextColor(R.id.message_time_tv,
                    fragment.getResources().getColor(R.color.message_time_unread_color));
        }
    }
}
