/*
 * Pages through the user's feedback records, asking the api for 20 per request. It keeps every
 * loaded record in records, so the adapter's rows and the click positions index the same list.
 * Page 0 starts a fresh load, and each later page is requested with the id of the last loaded
 * record.
 */
package com.hikvision.park.feedback.record.list;

import android.content.Context;

import com.cloud.api.bean.Feedback;
import com.hikvision.park.common.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 意见反馈记录列表FeedbackRecordListPresenter
 */
public class FeedbackRecordListPresenter extends BasePresenter<FeedbackRecordListContract.View2> {

    /**
     * Copied from each response by RecordsCallback; loadMore asks for another page only when it
     * equals 1.
     */
    Integer hasMore;
    List<Feedback> records = new ArrayList<>();


    public FeedbackRecordListPresenter(Context context) {
        super(context);
    }


    public void loadRecords(Long pageId) {
        addSubscription(api.getFeedbackList((long) pageId, 20).subscribe(subscribe(new RecordsCallback(this, pageId))));
    }

    public void loadMore() {
        // the next page starts after the id of the last loaded record
        if (hasMore == 1) {
            loadRecords(records.get(records.size() - 1).getRecordId());
        } else {
            getView2().showNoMore();
        }
    }

    /**
     * The position indexes records directly, which matches the order in which the adapter shows
     * the rows.
     */
    public void openRecord(int position) {
        getView2().openRecordDetail(records.get(position).getRecordId());
    }
}
