/*
 * Declares the display callbacks of the lock share-settings screen. showShareConfig receives both
 * the share flag and the configuration together.
 */
package com.hikvision.park.adminlock.share.sharesetting;

import com.cloud.api.bean.HikLockConfigureInfo;

/**
 * 门锁分享设置
 */
public interface ShareSettingContract {

    /**
     * Implemented by ShareSettingFragment; ShareSettingPresenter and ShareSettingCallback call it.
     */
    interface ShareSettingView {

        void onShareEnabled();

        void showCloseShareConfirm();

        void showShareCode();

        void showShareSetting(HikLockConfigureInfo configureInfo);

        void showShareClosed();

        void showShareLimitNull();

        void showEndValidDateNull();

        void showSetSuccess();

        void showShareConfig(boolean isShare, HikLockConfigureInfo configureInfo);
    }
}
