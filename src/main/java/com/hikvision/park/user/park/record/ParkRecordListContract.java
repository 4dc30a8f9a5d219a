/*
 * Declares the view operations that the record-list presenter and its load callback drive: opening
 * a detail screen, first display, refresh and end of paging.
 */
package com.hikvision.park.user.park.record;

import com.cloud.api.bean.ParkRecordInfo;

import java.util.List;

public class ParkRecordListContract {

  interface ParkRecordListView {

    void openRecordDetail(ParkRecordInfo recordInfo);

    void showRecords(List<ParkRecordInfo> recordInfos);

    void notifyDataChanged();

    void showNoMoreData();
  }
}
