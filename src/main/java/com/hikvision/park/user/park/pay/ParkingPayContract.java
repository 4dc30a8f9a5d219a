/*
 * Declares the calls the parking record presenter and its load callbacks make on the screen. Each
 * of the two lists gets a build call, a change notice and an end-of-data signal, plus detail
 * opening and tab selection.
 */
package com.hikvision.park.user.park.pay;

import com.cloud.api.bean.ParkRecordInfo;

import java.util.List;

public class ParkingPayContract {

    interface View2 {

        void showPendingList(List<ParkRecordInfo> recordInfos);

        void notifyPendingChanged();

        void showNoMorePending();

        void showFinishedList(List<ParkRecordInfo> recordInfos);

        void notifyFinishedChanged();

        void showNoMoreFinished();

        void openRecordDetail(ParkRecordInfo recordInfo);

        void selectPendingTab();

        void selectFinishedTab();

    }

}
