/*
 * Declares the screen-side interface that the nearby-map presenter drives: it hands over park
 * marker state for the map and the card pager, opens the full park list, raises the plate and
 * package dialogs, and shows short notices when a park refuses an action.
 */
package com.hikvision.park.main.map;

import com.cloud.api.bean.BasePackage;
import com.cloud.api.bean.ParkingInfo;

import java.util.ArrayList;
import java.util.List;

public interface MapNearbyContract {

    interface MapNearbyView {

        /**
         * 显示停车场列表
         */
        void showParkList(List<ParkMarkerState> parks);

        /**
         * 显示没有停车场
         */
        void showNoNearbyParks();

        /**
         * 跳转到停车场列表页面
         */
        void openParkingList(ArrayList<ParkingInfo> parks);

        /**
         * 更新marker
         *
         * @param data 数据
         */
        void updateParkMarkers(List<ParkMarkerState> data);

        /**
         * 显示车牌dialog
         */
        void showPlateDialog(Integer parkId, ParkingInfo info);

        /**
         * Called by the presenter when the park's bag flag is not 1, which ends a bag action
         * before the plate dialog opens.
         */
        void showNotSupportBag();

        /**
         * 显示预约套餐dialog
         */
        void showBookPackageDialog(ParkingInfo info, List<BasePackage> packageList);

        /**
         * 显示不支持预约
         */
        void showNotSupportBook();

        /**
         * 显示停车场离线
         */
        void showParkOffline();

        /**
         * 显示停车场非营业时间
         */
        void showParkNotOperating();
    }
}
