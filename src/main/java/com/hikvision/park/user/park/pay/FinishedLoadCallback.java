/*
 * Applies one page of finished parking records to ParkingPayPresenter.finishedRecords and picks
 * how the view refreshes. The cursor the request used decides whether the page replaces or extends
 * the list.
 */
package com.hikvision.park.user.park.pay;

import com.cloud.api.bean.ParkRecordInfo;
import com.cloud.api.response.ApiListResult;

import java.util.List;

class FinishedLoadCallback implements rx.functions.Action1 {

    final ParkingPayPresenter presenter;

    final Integer lastRecordId;

    FinishedLoadCallback(ParkingPayPresenter presenter, Integer lastRecordId) {
        this.presenter = presenter;
        this.lastRecordId = lastRecordId;
    }

    @Override
    public void call(Object result) {
        onResult((ApiListResult<ParkRecordInfo>) result);
    }

    public void onResult(ApiListResult<ParkRecordInfo> result) {
        // Stored for loadMoreFinished, which asks for another page only when this is 1.
        presenter.finishedHasNext = result.getHasMore();
        List<ParkRecordInfo> records = result.getList();
        // Cursor 0 marks a first page: an empty list is handed to showFinishedList to build the
        // adapters, while a filled one is cleared, refilled in place and only notified.
        if (lastRecordId == 0) {
            if (presenter.finishedRecords.size() == 0) {
                if (records != null) {
                    presenter.finishedRecords.addAll(result.getList());
                }
                presenter.getView2().showFinishedList(presenter.finishedRecords);
            } else {
                presenter.finishedRecords.clear();
                if (records != null) {
                    presenter.finishedRecords.addAll(result.getList());
                }
                presenter.getView2().notifyFinishedChanged();
            }
        } else {
            // A later page is appended after the records already held.
            if (records != null) {
                presenter.finishedRecords.addAll(result.getList());
            }
            presenter.getView2().notifyFinishedChanged();
        }
    }

}
