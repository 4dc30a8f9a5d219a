/*
 * Applies one page of park records from the API to the presenter. It stores the more-available
 * flag, then fills, replaces or extends the shared record list and tells the view to show it or
 * refresh.
 */
package com.hikvision.park.user.park.record;

import com.cloud.api.bean.ParkRecordInfo;
import com.cloud.api.response.ApiListResult;

import java.util.ArrayList;
import java.util.List;

class RecordLoadCallback implements rx.functions.Action1 {

  private final ParkingPayRecordListPresenter presenter;
  /**
   * 0 for a first load or reload; otherwise the record id that the requested page follows.
   */
  private final Integer page;

  RecordLoadCallback(ParkingPayRecordListPresenter presenter, Integer page) {
    this.presenter = presenter;
    this.page = page;
  }

  @Override
  public void call(Object result) {
    ApiListResult<ParkRecordInfo> recordInfoList = (ApiListResult<ParkRecordInfo>) result;
    handleResult(recordInfoList);
  }

  public void handleResult(ApiListResult<ParkRecordInfo> recordInfoList) {
    presenter.hasMore = recordInfoList.getHasMore();
    List<ParkRecordInfo> result = recordInfoList.getList();
    // A missing list counts as an empty page, so the flag is still updated and the view still
    // refreshes.
    if (result == null) {
      result = new ArrayList<>();
    }
    // Page 0 with no records yet goes to showRecords, which builds the adapters. Page 0 with
    // records already held replaces them and only notifies; for example, 20 old entries become the
    // new response's entries.
    if (page == 0) {
      if (presenter.records.size() == 0) {
        presenter.records.addAll(result);
        presenter.getView2().showRecords(presenter.records);
      } else {
        presenter.records.clear();
        presenter.records.addAll(result);
        presenter.getView2().notifyDataChanged();
      }
    } else {
      presenter.records.addAll(result);
      presenter.getView2().notifyDataChanged();
    }
  }
}
