/*
 * Lists the calls that the presenter's reply handlers make on the plate list view, from showing
 * the list to success and failure feedback.
 */
package com.hikvision.park.user.platelist;

import com.cloud.api.bean.PlateInfo;

import java.util.List;

/**
 * 车辆列表页面对应MVP契约. <br/>
 *
 */
public class PlateListContract {

    interface View2 {
        void showPlates(List<PlateInfo> plateInfoList);
        void showSetDefaultSuccess();
        void showEnableSuccess();
        void showDisableSuccess();
        void showDisableFail();
        void showDeleteSuccess();
        void showDeductionTip(String explain);
        void notifyDataChanged();
    }
}
