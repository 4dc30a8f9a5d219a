/*
 * Holds both record lists and requests pages of PAGE_SIZE records from api.getParkRecordList. A
 * first page uses cursor 0, and each later page uses the recordId of the last record held. The
 * load callbacks store hasMore, fill the list and notify the view.
 */
package com.hikvision.park.user.park.pay;

import android.content.Context;

import com.cloud.api.bean.ParkRecordInfo;
import com.hikvision.park.common.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class ParkingPayPresenter extends BasePresenter<ParkingPayContract.View2> {

    private static final Logger LOG = Logger.getLogger(ParkingPayPresenter.class);

    private static final Integer PAGE_SIZE = 20;

    /**
     * 1 means pending, 2 finished. It is sent as the record type and chooses which list a clicked
     * position indexes.
     */
    private int tabType = 1;

    List<ParkRecordInfo> pendingRecords = new ArrayList<>();

    List<ParkRecordInfo> finishedRecords = new ArrayList<>();

    /**
     * Set from each response; 1 means another page exists, otherwise load-more only shows the end
     * label.
     */
    Integer pendingHasNext = 0;

    Integer finishedHasNext = 0;

    public ParkingPayPresenter(Context context) {
        super(context);
    }

    @Override
    protected void attachView(ParkingPayContract.View2 view2) {
        super.attachView(view2);
        // If tab 0 is already selected, selecting it again counts as a reselection that
        // TabSelectedListener ignores, so the pending page is requested here; for type 2 the
        // listener triggers the load.
        if (tabType == 1) {
            getView2().selectPendingTab();
            loadPendingRecords(0);
        } else if (tabType == 2) {
            getView2().selectFinishedTab();
        }
    }

    public void loadPendingRecords(Integer lastOrderId) {
        this.tabType = 1;
        addSubscription(api.getParkRecordList(Integer.valueOf(tabType), lastOrderId, PAGE_SIZE)
                .subscribe(subscribe(new PendingLoadCallback(this, lastOrderId))));
    }

    public void loadMorePending() {
        if (pendingHasNext == 1) {
            // With 20 records whose last has recordId 57, the next request is
            // loadPendingRecords(57); needs at least one record held while the flag is 1.
            Integer lastRecordId = pendingRecords.get(pendingRecords.size() - 1).getRecordId();
            loadPendingRecords(lastRecordId);
        } else {
            getView2().showNoMorePending();
        }
    }

    public void loadFinishedRecords(Integer lastOrderId) {
        this.tabType = 2;
        addSubscription(api.getParkRecordList(Integer.valueOf(tabType), lastOrderId, PAGE_SIZE)
                .subscribe(subscribe(new FinishedLoadCallback(this, lastOrderId))));
    }

    public void loadMoreFinished() {
        if (finishedHasNext == 1) {
            Integer lastRecordId = finishedRecords.get(finishedRecords.size() - 1).getRecordId();
            loadFinishedRecords(lastRecordId);
        } else {
            getView2().showNoMoreFinished();
        }
    }

    public void onRecordClick(int position) {
        ParkRecordInfo info;
        if (tabType == 1) {
            info = pendingRecords.get(position);
        } else {
            info = finishedRecords.get(position);
        }
        getView2().openRecordDetail(info);
    }

}
