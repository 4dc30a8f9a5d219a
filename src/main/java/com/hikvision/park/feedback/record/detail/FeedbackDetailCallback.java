/*
 * Receives the loaded feedback detail from the presenter's subscription and casts it to Feedback.
 * It stores the result on the presenter before showing it, so a later attachView sees it and does
 * not request it again.
 */
package com.hikvision.park.feedback.record.detail;

import com.cloud.api.bean.Feedback;

class FeedbackDetailCallback implements rx.functions.Action1 {

    final FeedbackRecordDetailPresenter presenter;

    FeedbackDetailCallback(FeedbackRecordDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object o) {
        onFeedbackLoaded((Feedback) o);
    }

    public void onFeedbackLoaded(Feedback result) {
        presenter.feedback = result;
        presenter.getView2().showFeedback(result);
    }

}
