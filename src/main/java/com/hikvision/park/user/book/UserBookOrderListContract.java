/*
 * Holds only the view side of the book order list's contract. For each of the usable, finished and
 * refund tabs the view offers three calls: take a list, redraw after the presenter changed its
 * list, and show the no-more state.
 */
package com.hikvision.park.user.book;

import com.cloud.api.bean.BasePackage;
import com.cloud.api.bean.BookOrderCancelPreviewInfo;
import com.cloud.api.bean.BookOrderInfo;

import java.util.List;

public class UserBookOrderListContract {
    /**
     * Calls the presenter makes on the book order list; the three tabs' lists stay in the
     * presenter.
     */
    interface UserBookOrderListView {

        void showUsableOrders(List<BookOrderInfo> orders);

        void notifyUsableChanged();

        void showUsableNoMore();

        void showFinishedOrders(List<BookOrderInfo> orders);

        void notifyFinishedChanged();

        void showFinishedNoMore();

        void showRefundOrders(List<BookOrderInfo> orders);

        void notifyRefundChanged();

        void showRefundNoMore();

        /**
         * Unlike the bag contract, the cancel preview comes with only the order number, not the
         * whole order.
         */
        void showCancelPreview(BookOrderCancelPreviewInfo previewInfo, String orderNo);

        /**
         * Receives both the order and the package list that goes with it.
         */
        void showBerthChoice(BookOrderInfo orderInfo, List<BasePackage> packages);

        void showCannotCancel();

        void showCancelled();

        void selectUsableTab();

        void selectFinishedTab();

        void selectRefundTab();
    }
}
