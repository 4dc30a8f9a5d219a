/*
 * Requests a lock's share code through the api inherited from BasePresenter and hands the response
 * to ShareCodeCallback.
 */
package com.hikvision.park.adminlock.share.sharecode;

import android.content.Context;

import com.hikvision.park.common.base.BasePresenter;

/**
 *  车锁分享
 */

public class ShareCodePresenter extends BasePresenter<ShareCodeContract.ShareCodeView> {

    public ShareCodePresenter(
            Context context) {
        super(context);
    }

    /**
     * 获取分享码
     *
     * @param lockCode 车锁码
     */
    public void requestShareCode(String lockCode, boolean reset) {
        // The reset flag becomes 1 for a new code and 0 for the current one; for example, the
        // reset menu sends getHikLockShareCode(lockCode, 1).
        addSubscription(api.getHikLockShareCode(lockCode, reset ? 1 : 0)
                .subscribe(subscribe(new ShareCodeCallback(this))));
    }

}
