/*
 * Fetches one feedback record by id through the api. It keeps both the requested id and the loaded
 * result, so a view that attaches again before the result has arrived triggers a fresh request.
 */
package com.hikvision.park.feedback.record.detail;

import android.content.Context;

import com.cloud.api.bean.Feedback;
import com.hikvision.park.common.base.BasePresenter;

public class FeedbackRecordDetailPresenter extends BasePresenter<FeedbackRecordDetailContract.View2> {

    /**
     * Written by FeedbackDetailCallback; null until a load succeeds.
     */
    Feedback feedback;
    /**
     * Null until loadFeedback first runs, which keeps attachView from requesting anything before
     * then.
     */
    private Long recordId;

    public FeedbackRecordDetailPresenter(Context context) {
        super(context);
    }

    @Override
    protected void attachView(FeedbackRecordDetailContract.View2 view2) {
        super.attachView(view2);
        // reload when the view is re-attached before the detail has arrived
        if (recordId != null && feedback == null) {
            loadFeedback(recordId);
        }
    }

    public void loadFeedback(Long recordId) {
        this.recordId = recordId;
        addSubscription(api.getFeedback(recordId).subscribe(subscribe(new FeedbackDetailCallback(this))));
    }
}
