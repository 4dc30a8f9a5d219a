/*
 * View contract that ShareByPhoneFragment implements and ShareByPhoneCallback drives once a share
 * request completes.
 */
package com.hikvision.park.adminlock.share.sharebyphone;

/**
 *  车锁分享
 */
public interface ShareByPhoneContract {

    interface ShareByPhoneView {

        /**
         * 成功分享
         */
        void onShareSuccess();
    }
}
