package com.hikvision.park.qrcode;

import com.cloud.api.bean.HikLock;

/**
 * Contract between the scan presenter and its screen.
 */
public interface ScanQRCodeContract {


    /**
     * Error outcomes close the scan page; the other outcomes show success or open a follow-up
     * page.
     */
    interface ScanView {


        /**
         * <p>
         * 二维码错误
         * </p>
         */
        void showQrcodeError();


        /**
         * <p>
         * 二维码类型错误
         * </p>
         */
        void showQrcodeTypeError();

        /**
         * <p>
         * 启动添加暗锁页面
         * </p>
         */
        void showAddLockFragment(HikLock hikLock);


        /**
         * <p>
         * 领取优惠券成功
         * </p>
         */
        void showCouponSuccess();



        /**
         * <p>
         * 跳转到确认泊车页面
         * </p>
         */
        void showConfirmParkingFragment(Integer parkId);
    }
}
