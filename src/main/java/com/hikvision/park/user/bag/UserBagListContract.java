/*
 * Holds only the view side of the bag list screen's contract. For each of the usable and expired
 * tabs the view offers three calls: take a list, redraw after the presenter changed its list, and
 * show the no-more state.
 */
package com.hikvision.park.user.bag;

import com.cloud.api.bean.BagOrderCancelPreviewInfo;
import com.cloud.api.bean.BagOrderInfo;
import com.cloud.api.bean.BasePackage;

import java.util.List;

public class UserBagListContract {
    /**
     * Calls the presenter makes on the bag list screen; both tabs' lists stay in the presenter.
     */
    interface UserBagListView {

        void showUsableBags(List<BagOrderInfo> bagOrderInfos);

        void notifyUsableDataChanged();

        void showUsableNoMore();

        void showExpiredBags(List<BagOrderInfo> bagOrderInfos);

        void notifyExpiredDataChanged();

        void showExpiredNoMore();

        /**
         * Receives both the bag order and the package list that go with it.
         */
        void showPurchaseDialog(BagOrderInfo orderInfo, List<BasePackage> packageList);

        void selectUsableTab();

        void selectExpiredTab();

        void showPackageNotConfigured();

        void showCancelSuccess();

        /**
         * The preview arrives together with the bag order it was made for.
         */
        void showCancelPreview(BagOrderCancelPreviewInfo previewInfo, BagOrderInfo bagOrderInfo);

        void showCannotCancel();
    }
}
