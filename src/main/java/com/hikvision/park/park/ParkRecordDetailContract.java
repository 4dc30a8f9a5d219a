package com.hikvision.park.park;

import com.cloud.api.bean.BillPayRecordInfo;
import com.cloud.api.bean.ParkRecordInfo;

import java.util.List;

/**
 * View2 is package-private, so only classes in this package can implement it;
 * ParkRecordDetailFragment does. Its detachView only refreshes the pay record list and needs
 * showPayRecords to have run first. The Integer ids it receives must not be null where the
 * fragment stores them with putInt.
 */
public class ParkRecordDetailContract {

    /**
     * 进场记录详情界面
     */
    interface View2 {

        /**
         * 设置状态
         * @param state 状态
         */
        void setState(ParkViewState state);

        /**
         * 显示支付记录
         * @param data 支付记录
         */
        void showPayRecords(List<BillPayRecordInfo> data);

        /**
         * 刷新支付记录列表
         */
        void refreshPayRecords();

        /**
         * 弹出账单金额变动
         * @param info 停车详情
         * @param currentParkId 停车场id
         */
        void showBillChangePrompt(ParkRecordInfo info, Integer currentParkId);

        /**
         * 展示支付提示
         * @param orderId 订单id
         */
        void showPaymentPrompt(String orderId);

        /**
         * 显示刷新账单失败
         */
        void showRefreshFailed();

        /**
         * 启动支付
         * @param info 停车详情
         * @param currentParkId 停车场id
         */
        void startPayment(ParkRecordInfo info, Integer currentParkId);

        /**
         * 该菜单是否隐藏
         * @param hidden 是否隐藏
         */
        void setMenuHidden(boolean hidden);

        /**
         * 账单申诉界面
         * @param currentParkId 停车场id
         * @param uniqueIdStr 唯一id
         * @param date 开始时间
         */
        void openBillComplain(Integer currentParkId, String uniqueIdStr, String date);

        /**
         * 取车流程
         * @param currentParkId 停车场id
         */
        void launchFetchingProcess(Integer currentParkId);

        /**
         * 免费启动AGV确认
         */
        void showFreeLaunchAgvConfirm();

        /**
         * 显示请求错误提示
         * @param errorCode 错误码
         */
        void showRequestError(Integer errorCode);

        /**
         * 账单已支付
         */
        void showBillPaidHint();

        /**
         * 免费缴费确认
         */
        void showFreePayConfirm();

        /**
         * 打开券选择界面
         * @param uniqueId 唯一id
         * @param currentParkId 停车场id
         * @param busiType 业务类型
         * @param couponCode 优惠码
         */
        void openCouponChoose(String uniqueId, Integer currentParkId, Integer busiType, String couponCode);
    }
}
