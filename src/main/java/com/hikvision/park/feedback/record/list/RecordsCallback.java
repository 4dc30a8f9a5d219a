/*
 * Handles each page of feedback records returned by the list request. It updates the presenter's
 * hasMore flag and records list and tells the view how to refresh. The page id given at creation
 * decides whether the new data replaces or extends the list.
 */
package com.hikvision.park.feedback.record.list;

import com.cloud.api.bean.Feedback;
import com.cloud.api.response.ApiListResult;

import java.util.List;

class RecordsCallback implements rx.functions.Action1 {

    final FeedbackRecordListPresenter presenter;
    final Long pageId;

    RecordsCallback(FeedbackRecordListPresenter presenter, Long pageId) {
        this.presenter = presenter;
        this.pageId = pageId;
    }

    @Override
    public void call(Object o) {
        onRecordsLoaded((ApiListResult) o);
    }

    public void onRecordsLoaded(ApiListResult<Feedback> result) {
        List<Feedback> data = result.getList();
        presenter.hasMore = result.getHasMore();
        // Page 0 on an empty list is the first load, so the adapter chain is built. Page 0 with
        // records already held is a reload after a resume, so the contents are swapped in place.
        // For example, 35 shown records become the fresh first 20.
        if (pageId == 0) {
            if (presenter.records.size() == 0) {
                presenter.records.addAll(data);
                presenter.getView2().showFeedbackList(presenter.records);
            } else {
                presenter.records.clear();
                presenter.records.addAll(data);
                presenter.getView2().notifyDataChanged();
            }
        } else {
            // A later page is appended, so 20 loaded records plus a page of 20 gives 40 rows.
            presenter.records.addAll(data);
            presenter.getView2().notifyDataChanged();
        }
    }
}
