package com.hikvision.park.search.result;

import com.cloud.api.bean.BasePackage;
import com.cloud.api.bean.ParkingInfo;

import java.util.List;

/**
 * Contract between the result view and its presenter. The presenter calls these methods once each
 * request returns.
 */
public class SearchParkingResultContract {

    interface SearchParkingResultView {

        /**
         * 显示车位列表
         *
         * @param parkingList 车位列表
         */
        void showParkingList(List<ParkingInfo> parkingList);

        /**
         * 展示车位套餐对话框
         *
         * @param info     车场信息
         * @param packages 套餐列表
         */
        void showPackageDialog(ParkingInfo info, List<BasePackage> packages);

    }

}
