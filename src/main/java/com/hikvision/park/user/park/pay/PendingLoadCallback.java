/*
 * Applies one page of pending parking records to ParkingPayPresenter.pendingRecords and chooses
 * how the view refreshes. The cursor the request used decides whether the page replaces or extends
 * the list.
 */
package com.hikvision.park.user.park.pay;

import com.cloud.api.bean.ParkRecordInfo;
import com.cloud.api.response.ApiListResult;

import java.util.List;

class PendingLoadCallback implements rx.functions.Action1 {

    final ParkingPayPresenter presenter;

    final Integer lastRecordId;

    PendingLoadCallback(ParkingPayPresenter presenter, Integer lastRecordId) {
        this.presenter = presenter;
        this.lastRecordId = lastRecordId;
    }

    @Override
    public void call(Object result) {
        onResult((ApiListResult<ParkRecordInfo>) result);
    }

    public void onResult(ApiListResult<ParkRecordInfo> result) {
        // Stored for loadMorePending, which requests another page only when this is 1.
        presenter.pendingHasNext = result.getHasMore();
        List<ParkRecordInfo> records = result.getList();
        // Cursor 0 marks a first page: an empty list goes to showPendingList to build the
        // adapters, and a filled one is cleared, refilled in place and only notified.
        if (lastRecordId == 0) {
            if (presenter.pendingRecords.size() == 0) {
                if (records != null) {
                    presenter.pendingRecords.addAll(records);
                }
                presenter.getView2().showPendingList(presenter.pendingRecords);
            } else {
                presenter.pendingRecords.clear();
                if (records != null) {
                    presenter.pendingRecords.addAll(records);
                }
                presenter.getView2().notifyPendingChanged();
            }
        } else {
            // A later page is appended after the records already held.
            if (records != null) {
                presenter.pendingRecords.addAll(records);
            }
            presenter.getView2().notifyPendingChanged();
        }
    }

}
