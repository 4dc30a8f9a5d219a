package com.hikvision.park.user.message;

import android.content.Context;

import com.hikvision.park.common.third.greendao.entity.PushMessage;
import com.hikvision.park.yuyao.R;

import java.util.List;

class PublicMessageAdapter extends com.d.a.a.a_2<PushMessage> {
    final UserMessageListFragment fragment;

    PublicMessageAdapter(final UserMessageListFragment fragment,
                         Context context, int layoutResId, List<PushMessage> datas) {
        super(context, layoutResId, datas);
        this.fragment = fragment;
    }

    @Override
    protected void a(com.d.a.a.a.c_2 holder, PushMessage pushMessage, int i) {
        holder.a(R.id.message_title_tv, pushMessage.getTitle());
        holder.a(R.id.message_content_tv, pushMessage.getContent());
        holder.a(R.id.message_time_tv, pushMessage.getMsgTime());
        if (pushMessage.getMsgState() == 1) {
            holder.d(R.id.message_title_tv,
                    fragment.getResources().getColor(R.color.message_title_content_read_color));
            holder.d(R.id.message_content_tv,
                    fragment.getResources().getColor(R.color.message_title_content_read_color));
            holder.d(R.id.message_time_tv,
                    fragment.getResources().getColor(R.color.gray_dis));
        } else {
            holder.d(R.id.message_title_tv,
                    fragment.getResources().getColor(R.color.txt_black_color));
            holder.d(R.id.message_content_tv,
                    fragment.getResources().getColor(R.color.message_content_unread_color));
            holder.d(R.id.message_time_tv,
                    fragment.getResources().getColor(R.color.message_time_unread_color));
        }
    }
}
