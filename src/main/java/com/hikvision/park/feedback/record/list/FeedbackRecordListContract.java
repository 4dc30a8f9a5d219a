/*
 * Declares the calls the list presenter makes on its view: building the list, refreshing it,
 * showing the end-of-list notice and opening a record's detail.
 */
package com.hikvision.park.feedback.record.list;

import com.cloud.api.bean.Feedback;

import java.util.List;

public class FeedbackRecordListContract {

    interface View2 {

        void showFeedbackList(List<Feedback> list);

        void notifyDataChanged();

        void showNoMore();

        void openRecordDetail(Long recordId);

    }
}
