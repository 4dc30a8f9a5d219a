/*
 * Sends the share-by-phone request for a lock through the api inherited from BasePresenter and
 * hands its emissions to ShareByPhoneCallback. The subscription is registered with
 * addSubscription.
 */
package com.hikvision.park.adminlock.share.sharebyphone;

import android.content.Context;

import com.hikvision.park.common.base.BasePresenter;

import org.apache.log4j.Logger;

/**
 *  车锁分享
 */

public class ShareByPhonePresenter extends BasePresenter<ShareByPhoneContract.ShareByPhoneView> {

    public static final Logger logger = Logger.getLogger(ShareByPhonePresenter.class);

    public ShareByPhonePresenter(Context context) {
        super(context);
    }

    /**
     * 分享车锁
     *
     * @param username 用户名
     */
    public void shareByPhone(String username, String lockCode) {
        // The subscribe wrapper from BasePresenter adapts ShareByPhoneCallback. The username
        // argument receives the trimmed phone number from SubmitClickListener.
        addSubscription(api.shareHikLockByPhone(username, lockCode)
                .subscribe(subscribe(new ShareByPhoneCallback(this))));
    }

}
