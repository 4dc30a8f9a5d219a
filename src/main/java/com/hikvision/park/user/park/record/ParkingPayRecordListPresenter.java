/*
 * Holds the loaded park records and the more-available flag, and starts loading as soon as a view
 * attaches. RecordLoadCallback applies each response by writing the records and hasMore back into
 * this presenter. loadMore then uses both to request the records after the last one loaded.
 */
package com.hikvision.park.user.park.record;

import android.content.Context;

import com.cloud.api.bean.ParkRecordInfo;
import com.hikvision.park.common.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class ParkingPayRecordListPresenter
    extends BasePresenter<ParkRecordListContract.ParkRecordListView> {

  /**
   * Number of records requested per call.
   */
  private static final Integer PAGE_SIZE = 20;
  /**
   * Shared with RecordLoadCallback, which fills or replaces it, and with openRecord, which indexes
   * it by adapter position.
   */
  List<ParkRecordInfo> records = new ArrayList<>();
  /**
   * Set from every response; 1 lets loadMore fetch again, and any other value makes it report that
   * no more data exists.
   */
  Integer hasMore = 0;

  public ParkingPayRecordListPresenter(Context context) {
    super(context);
  }

  @Override
  protected void attachView(ParkRecordListContract.ParkRecordListView view) {
    super.attachView(view);
    // A fresh load with page 0 starts as soon as the view is attached.
    loadRecords(0);
  }

  public void openRecord(int position) {
    getView2().openRecordDetail(records.get(position));
  }

  /**
   * The page argument is 0 for a first load or a reload; otherwise it is the record id of the last
   * loaded record, as loadMore passes it.
   */
  public void loadRecords(final Integer page) {
    addSubscription(
        api.getParkRecords(3, page, PAGE_SIZE)
            .subscribe(subscribe(new RecordLoadCallback(this, page))));
  }

  public void loadMore() {
    // Relies on the response that set hasMore to 1 having carried at least one record, because the
    // last record is read here.
    if (hasMore == 1) {
      // the next page starts after the last loaded record
      Integer startIndex = records.get(records.size() - 1).getRecordId();
      loadRecords(startIndex);
    } else {
      getView2().showNoMoreData();
    }

  }
}
