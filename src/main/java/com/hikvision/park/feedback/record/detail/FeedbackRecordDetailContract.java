/*
 * Declares the single callback the detail presenter uses to push a loaded feedback record to its
 * view.
 */
package com.hikvision.park.feedback.record.detail;

import com.cloud.api.bean.Feedback;

public class FeedbackRecordDetailContract {

    interface View2 {
        void showFeedback(Feedback feedback);
    }
}
