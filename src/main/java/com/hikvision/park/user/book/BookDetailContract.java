/*
 * Declares the view callbacks the booking detail presenter drives: showing the bound order, a
 * cancel preview or a refusal, the cancel result, and rebooking packages.
 */
package com.hikvision.park.user.book;

import com.cloud.api.bean.BasePackage;
import com.cloud.api.bean.BookOrderCancelPreviewInfo;
import com.cloud.api.bean.BookOrderInfo;

import java.util.List;

/**
 * 预约时间段收费详情契约接口
 *
 */

public class BookDetailContract {
    interface BookDetailView {

        /**
         * 展示订单细节
         *
         * @param detailViewModel 订单细节展示ViewModel
         */
        void showOrderDetail(BookDetailViewModel detailViewModel);

        /**
         * 显示取消预览
         *  @param cancelPreview 取消预览
         */
        void showCancelPreview(BookOrderCancelPreviewInfo cancelPreview);

        void showCannotCancel();

        void showCancelSuccess();

        /**
         * Receives the current order together with the packages fetched for its parking lot, so
         * the view can offer rebooking.
         */
        void showPackages(BookOrderInfo orderInfo, List<BasePackage> packages);
    }
}
