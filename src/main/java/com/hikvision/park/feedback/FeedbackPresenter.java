/*
 * Sends feedback text to the server: empty or null content is only logged and no request is made;
 * otherwise the text, the current user id and the fixed value 1 go to api.submitFeedback, and
 * FeedbackSubmitAction reports success to the view.
 */
package com.hikvision.park.feedback;

import android.content.Context;
import android.text.TextUtils;

import com.hikvision.park.common.base.BasePresenter;

import org.apache.log4j.Logger;

public class FeedbackPresenter extends BasePresenter<FeedbackContract.FeedbackView> {

    private static final Logger LOGGER = Logger.getLogger(FeedbackPresenter.class);

    public FeedbackPresenter(Context context) {
        super(context);
    }

    /**
     * 提交意见反馈
     *
     * @param content 反馈内容
     */
    public void submitFeedback(String content) {
        if (TextUtils.isEmpty(content)) {
            LOGGER.warn("feedback content is empty");
        } else {
            Long userId = helper.getUserId();
            // A null user id becomes 0, so a user who is not logged in can still submit with a
            // numeric id.
            if (userId == null) {
                userId = 0L;
            }
            addSubscription(api.submitFeedback(content, userId, 1)
                    .subscribe(subscribe(new FeedbackSubmitAction(this))));
        }
    }

}
