/*
 * Declares the view contract that BagPresenter drives on the package-purchase screen. It covers
 * the plate, parking, duration and price, start and end dates, berth state, package lists and
 * order submission, plus prompts when parking or a package is missing.
 */
package com.hikvision.park.bag;

import com.cloud.api.bean.BagBerthInfo;
import com.cloud.api.bean.BasePackage;

import java.util.List;

public class BagContract {

    interface BagView {

        void showPlate(String plateNo, String plateColor);

        void showParkingCode(String parkingCode);

        void showDurationPrice(int duration, int price);

        void showStartTime(String startTime, String endTime, boolean editable);

        /**
         * changeable is passed as !hasOrder from updateBerth, as false while an order exists, and
         * as capacity != 1 from applyBerthInfo.
         */
        void showBerthState(String berthNo, boolean hasLockBerth, boolean changeable, boolean hasCameraMonitor);

        void showLimitRange(String minStartTime, String maxStartTime);

        void clearView();

        void showPackages(int berthId, List<BasePackage> packages);

        void showNoPackage();

        void showBerthInfo(BagBerthInfo berthInfo);

        void showOrderSubmit(int berthId, String parkingCode, int berthType, String berthNo, int lockType,
                             int duration, int price, String startTime);

        void showStatus(int berthId);

        void showChangeDialog();

        void showMissingParking();

        void showMissingFields();
    }
}
