/*
 * Binds each Feedback in the list to a row layout, showing its feedback text as the title next to
 * its creation time.
 */
package com.hikvision.park.feedback.record.list;

import android.content.Context;

import com.cloud.api.bean.Feedback;
import com.hikvision.park.yuyao.R;

import java.util.List;

/**
 * @desc 意见反馈列表适配器
 */
class FeedbackRecordListAdapter extends com.zhy.adapter.recyclerview.CommonAdapter<Feedback> {

    final FeedbackRecordListFragment fragment;

    FeedbackRecordListAdapter(FeedbackRecordListFragment fragment, Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
        this.fragment = fragment;
    }


    /**
     * The CommonAdapter base calls this for each bound row; it fills the title and time text views
     * of the item layout from this record.
     */
    @Override
    protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, Feedback feedback, int position) {
        holder.setText(R.id.feedback_title_tv, feedback.getFeedback());
        holder.setText(R.id.feedback_time, feedback.getCreateTime());
    }
}
