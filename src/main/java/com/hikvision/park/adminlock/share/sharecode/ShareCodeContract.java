/*
 * View contract that ShareCodeFragment implements and ShareCodeCallback drives with either an
 * empty result or a loaded share code.
 */
package com.hikvision.park.adminlock.share.sharecode;

import com.cloud.api.bean.HikLockShareCodeInfo;

/**
 *  车锁分享
 */
public interface ShareCodeContract {

    interface ShareCodeView {

        /**
         * 空的分享码
         */
        void showShareCodeEmpty();

        /**
         * 显示分享码
         *
         * @param shareCodeInfo 分享码信息
         */
        void showShareCode(HikLockShareCodeInfo shareCodeInfo);

    }
}
